package net.dorsara.brivaro.util

import android.app.Activity
import java.lang.ref.WeakReference
import net.dorsara.brivaro.ui.activity.BrivaroARActivity
import net.dorsara.brivaro.ui.activity.SocialLoginActivity
import unnamed.BrandModel
import unnamed.CardRepository
import unnamed.LifecycleListener
import unnamed.Product

/**
 * Returns a listener that navigates when onStop fires, not right away. Authenticated users get the
 * AR screen and everyone else gets social login. If the weak reference has been cleared, onStop
 * starts nothing.
 */
fun openAr(activity: Activity): LifecycleListener {
    val activityRef = WeakReference(activity)
    return object : LifecycleListener {
        override fun onStart() {}
        override fun onStop() {
            val activityReference = activityRef.get()
            activityReference?.apply {
                startActivity(
                    when  {
                        // Authentication is checked when onStop runs, not when the listener is
                        // built, so a login in between changes the destination.
                        CardRepository.isUserAuthenticated() -> {
                            BrivaroARActivity.getCallingIntent(
                                activity,
                                false
                            )
                        }
                        else -> SocialLoginActivity.getCallingIntent(activity, false)
                    }
                )
            }
        }
    }
}

/**
 * Same flow as openAr, but the AR screen opens on the given store and item ids. Unauthenticated
 * users lose that target and see plain social login.
 */
fun openArForItem(activity: Activity, storeId: String, itemId: String): LifecycleListener {
    val activityRef = WeakReference(activity)
    return object : LifecycleListener {
        override fun onStart() {}
        override fun onStop() {
            activityRef.get()?.apply {
                startActivity(
                    when {
                        CardRepository.isUserAuthenticated() -> {
                            BrivaroARActivity.getCallingIntentForItem(
                                activity,
                                false,
                                storeId,
                                itemId
                            )
                        }
                        else -> SocialLoginActivity.getCallingIntent(activity, false)
                    }
                )
            }
        }
    }
}

/**
 * Same flow as openAr, with the AR screen opened for the given discovery item.
 */
fun openArForDiscovery(activity: Activity, discoveryItem: BrandModel): LifecycleListener {
    val activityRef = WeakReference(activity)
    return object : LifecycleListener {
        override fun onStart() {}
        override fun onStop() {
            activityRef.get()?.apply {
                startActivity(
                    when {
                        CardRepository.isUserAuthenticated() -> {
                            BrivaroARActivity.getCallingIntentForDiscovery(
                                activity,
                                false,
                                discoveryItem
                            )
                        }
                        else -> SocialLoginActivity.getCallingIntent(activity, false)
                    }
                )
            }
        }
    }
}

/**
 * Same flow as openAr, with the AR screen opened for the given store product.
 */
fun openArForStore(activity: Activity, storeItem: Product): LifecycleListener {
    val activityRef = WeakReference(activity)
    return object : LifecycleListener {
        override fun onStart() {}
        override fun onStop() {
            activityRef.get()?.apply {
                startActivity(
                    when {
                        CardRepository.isUserAuthenticated() -> {
                            BrivaroARActivity.getCallingIntentForStoreItem(
                                activity,
                                false,
                                storeItem
                            )
                        }
                        else -> SocialLoginActivity.getCallingIntent(activity, false)
                    }
                )
            }
        }
    }
}

/**
 * Same flow as openAr, passing the request type and its index, item, category and brand to the AR
 * screen.
 */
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
        override fun onStart() {}
        override fun onStop() {
            activityRef.get()?.apply {
                // Here the when chooses the startActivity call rather than the intent. The result
                // matches the other helpers.
                when {
                    CardRepository.isUserAuthenticated() -> {
                        startActivity(
                            BrivaroARActivity.getCallingIntentForRequest(
                                activity,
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
                            SocialLoginActivity.getCallingIntent(
                                activity,
                                false
                            )
                        )
                    }
                }
            }
        }
    }
}
