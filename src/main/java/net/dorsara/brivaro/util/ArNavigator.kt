/*
 * Builds lifecycle listeners that open an AR screen when their onStop2 callback runs, or open the
 * social login screen when CardRepository reports no authenticated user. Each of the five
 * functions captures its arguments and the activity in a returned anonymous LifecycleListener.
 * Nothing is launched until the caller registers that listener somewhere that invokes onStop2. The
 * activity is held through a WeakReference, so the listener does not keep it from being collected;
 * if it has been collected by stop time, the callback does nothing. onStart2 is a no-op in every
 * listener.
 */
package net.dorsara.brivaro.util

import android.app.Activity
import java.lang.ref.WeakReference
import net.dorsara.brivaro.ui.activity.BrivaroARActivity
import net.dorsara.brivaro.ui.activity.SocialLoginActivity
import unnamed.BrandModel
import unnamed.CardRepository
import unnamed.LifecycleListener
import unnamed.Product

object ArNavigator {

@JvmStatic
fun openAr(activity: Activity): LifecycleListener {
    // Only the weak reference is used inside the listener, never the activity parameter itself, so
    // the listener cannot hold the activity in memory.
    val activityRef = WeakReference(activity)
    return object : LifecycleListener {
        override fun onStart2() {}
        override fun onStop2() {
            val activityReference = activityRef.get()
            activityReference?.apply {
                startActivity(
                    when  {
                        // Authentication is checked when onStop2 fires, not when the listener is
                        // built, so a login that happens in between leads straight to the AR
                        // screen.
                        CardRepository.isUserAuthenticated() -> {
                            BrivaroARActivity.createSeasonIntent(
                                this@apply,
                                false
                            )
                        }
                        else -> SocialLoginActivity.newIntent(this@apply, false)
                    }
                )
            }
        }
    }
}

@JvmStatic
fun openArForItem(activity: Activity, storeId: String, itemId: String): LifecycleListener {
    val activityRef = WeakReference(activity)
    return object : LifecycleListener {
        override fun onStart2() {}
        override fun onStop2() {
            activityRef.get()?.apply {
                startActivity(
                    when {
                        CardRepository.isUserAuthenticated() -> {
                            // storeId and itemId are captured when the listener is created and are
                            // forwarded as given, with no checks here.
                            BrivaroARActivity.createBoutiqueIntent(
                                this@apply,
                                false,
                                storeId,
                                itemId
                            )
                        }
                        else -> SocialLoginActivity.newIntent(this@apply, false)
                    }
                )
            }
        }
    }
}

@JvmStatic
fun openArForDiscovery(activity: Activity, discoveryItem: BrandModel): LifecycleListener {
    val activityRef = WeakReference(activity)
    return object : LifecycleListener {
        override fun onStart2() {}
        override fun onStop2() {
            activityRef.get()?.apply {
                startActivity(
                    when {
                        CardRepository.isUserAuthenticated() -> {
                            BrivaroARActivity.createBrandResultIntent(
                                this@apply,
                                false,
                                discoveryItem
                            )
                        }
                        else -> SocialLoginActivity.newIntent(this@apply, false)
                    }
                )
            }
        }
    }
}

@JvmStatic
fun openArForStore(activity: Activity, storeItem: Product): LifecycleListener {
    val activityRef = WeakReference(activity)
    return object : LifecycleListener {
        override fun onStart2() {}
        override fun onStop2() {
            activityRef.get()?.apply {
                startActivity(
                    when {
                        CardRepository.isUserAuthenticated() -> {
                            BrivaroARActivity.createSearchIntent(
                                this@apply,
                                false,
                                storeItem
                            )
                        }
                        else -> SocialLoginActivity.newIntent(this@apply, false)
                    }
                )
            }
        }
    }
}

/**
 * Here the when chooses between two startActivity calls rather than two intents, with the same
 * outcome as the other functions. The request type, index, item, category and brand name reach the
 * AR intent only when the user is authenticated; otherwise only the login screen opens and these
 * values are dropped.
 */
@JvmStatic
fun openArForRequest(
    activity: Activity,
    arRequestType: BrivaroARActivity.RequestType,
    index: Int,
    itemId: String,
    categoryId: String,
    brandName: String
): LifecycleListener {
    val activityRef = WeakReference(activity)
    return object : LifecycleListener {
        override fun onStart2() {}
        override fun onStop2() {
            activityRef.get()?.apply {
                when {
                    CardRepository.isUserAuthenticated() -> {
                        startActivity(
                            BrivaroARActivity.createIntent(
                                this@apply,
                                arRequestType,
                                false,
                                index,
                                itemId,
                                categoryId,
                                brandName
                            )
                        )
                    }
                    else -> {
                        startActivity(
                            SocialLoginActivity.newIntent(
                                this@apply,
                                false
                            )
                        )
                    }
                }
            }
        }
    }
}
}
