/*
 * Shows a guide screen that leads the user toward inviting friends and then on to the main screen.
 * The learn-more link opens a web page, and whatever that page returns, the invite screen opens
 * next. Whatever the invite screen returns, the main screen opens. The next button goes straight
 * to the invite screen, and skip goes straight to main. Both result launchers are registered as
 * property initializers, so they exist before the activity starts, which registerForActivityResult
 * requires.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.activity.ActivityUtils

class GuideForInvitingFriendsActivity : BaseActivity() {

    companion object IntentFactory {
        fun createIntent(fromActivity: Context): Intent {
            return BaseActivity.intentFactory.createLaunchIntent(
                fromActivity,
                true,
                GuideForInvitingFriendsActivity::class.java
            )
        }
    }

    /**
     * Results
     */
    private val webViewLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        handleWebViewResult(activityResult)
    }
    private val inviteLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult ->
        handleInviteResult(activityResult)
    }

    /**
     * Launchers
     */
    private fun openMain() {
        val mainIntent = MainActivity.createIntent(
            applicationContext,
            finishCurrent = true
        )
        startActivity(mainIntent)
    }

    private fun openWebView() {
        val webViewIntent = WebViewWithNextButtonActivity.createLearnMoreIntent(applicationContext)
        webViewLauncher.launch(webViewIntent)
    }

    private fun openInviteFriends() {
        val inviteFriendsIntent = InviteEntourageActivity.createIntent(applicationContext)
        inviteLauncher.launch(inviteFriendsIntent)
    }

    /**
     * Handlers
     */
    private fun handleWebViewResult(activityResult: ActivityResult) {
        // The result code and data are ignored, so leaving the web page any way at all, including
        // back, continues to the invite screen.
        openInviteFriends()
    }

    private fun handleInviteResult(activityResult: ActivityResult) {
        // The result is likewise ignored, so leaving the invite screen by close, back or otherwise
        // always lands on the main screen.
        openMain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_guide_for_inviting_friends)

        ActivityUtils.setupTransparentSystemBars(this)

        findViewById<View>(R.id.learnMoreTextView).setOnClickListener { openWebView() }
        findViewById<View>(R.id.nextButton).setOnClickListener { openInviteFriends() }
        findViewById<View>(R.id.skipButton).setOnClickListener { openMain() }
    }

    override fun onBackPressed() {
        // Back navigation is disabled on this screen.
    }
}
