package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import net.dorsara.brivaro.R
import net.dorsara.brivaro.util.AppState
import net.dorsara.brivaro.util.DeepLinkType
import net.dorsara.brivaro.util.DynamicLinks
import net.dorsara.brivaro.util.UriCallback
import net.dorsara.brivaro.util.UserPreferences

/**
 * This activity handles dynamic links. It handles items (links whose path contains /item/)
 * or invitations.
 * Whatever the result is, it redirects the app to the next activity: either the intent
 * created from the deep link or the splash screen to continue with the default behaviour.
 *
 * Besides, there is a special case when the app was closed and is being opened by a
 * deep link, the [MainActivity] may not be there so we need to open the Splash Screen
 * instead.
 */
class DynamicDispatchActivity : Activity(), UriCallback {

  companion object Launcher {
    private const val TAG = "DynamicDispatchActivity"
  }

  private val splashIntent
    get() = Intent(applicationContext, SplashScreenActivity::class.java)

  private fun createInviteIntent(deepLink: Uri): Intent {
    // A link with no value gives an empty code, which routes to the splash screen.
    val inviteCode = DynamicLinks.getDeepLinkValue(deepLink) ?: ""

    Log.d(TAG, "getDeepLink: inviteCode = $inviteCode")

    return when {
      // Even a valid code falls back to splash when MainActivity does not exist yet.
      inviteCode.isNotEmpty() && MainActivity.isActivityCreated -> {
        // Logged-in users get the stored code cleared rather than kept.
        UserPreferences.inviteCode = if (!AppState.isLoggedIn) inviteCode else ""
        NewCommunityUserActivity.createIntentWithStore(
            applicationContext,
            inviteCode,
            true
        )
      }
      else -> splashIntent
    }
  }

  private fun createItemIntent(deepLink: Uri): Intent? {
    Log.d(TAG, "getDeepLink:goToItemPage, deepLink.path = ${deepLink.path}")

    val pathSegments = deepLink.pathSegments
    return when {
      // Exactly four segments are needed, and segment 1 is not read. For example, /owner/item/42/7
      // gives store 42 and item 7.
      pathSegments.size == 4 -> {
        val storeOwnerUserName = pathSegments[0]
        val storeId = pathSegments[2]
        val itemId = pathSegments[3]

        Log.d(TAG, "getDeepLink:goToItemPage, storeOwnerUserName = $storeOwnerUserName")
        Log.d(TAG, "getDeepLink:goToItemPage, storeId = $storeId")
        Log.d(TAG, "getDeepLink:goToItemPage, itemId = $itemId")

        ItemDetailActivity.createIntent(applicationContext, false, storeOwnerUserName, storeId, itemId)
            .apply {
              // Assigned before launchAndFinish, whose addFlags keeps these and adds its own.
              flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
      }
      else -> null
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    @Suppress("DEPRECATION")
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    super.onCreate(savedInstanceState)

    Log.d(TAG, "getDeepLink: ${intent.data}")

    DynamicLinks.resolveDeepLink(this, this@DynamicDispatchActivity.intent, this)
  }

  private fun launchAndFinish(intent: Intent) {
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION)
    startActivity(intent)
    // Suppresses the launch animation. The fade then comes from finish().
    overridePendingTransition(0, 0)
    finish()
  }

  override fun finish() {
    super.finish()
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
  }

  override fun onFailure(e: Exception) {
    launchAndFinish(splashIntent)
  }

  override fun onUriReady(deepLink: Uri) {
    Log.d(TAG, "getDeepLink:onSuccess, $deepLink")

    // No link, an item path without four segments, or an unknown type all fall through to the
    // splash intent.
    launchAndFinish(when {
        deepLink == null -> null
        // Item links are matched first, so they never reach the invite check.
        deepLink.toString().contains("/item/") -> {
          createItemIntent(deepLink)
        }
        DynamicLinks.getDeepLinkType(deepLink) === DeepLinkType.INVITE -> {
          // Carries the original link data over to the invite screen.
          createInviteIntent(deepLink).apply { data = this@DynamicDispatchActivity.intent.data }
        }
        else -> null
      }
          ?: // default Intent
          splashIntent
    )

  }

}
