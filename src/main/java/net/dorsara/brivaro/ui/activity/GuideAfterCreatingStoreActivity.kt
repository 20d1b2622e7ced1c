/*
 * Guide with three choices. Apply goes straight to connecting a social account. Learn more opens a
 * web page through a result launcher and continues to the connect screen only when that returns
 * RESULT_OK. Skip opens the main screen's help intent with the clear-task flag set. Back presses
 * are ignored.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import net.dorsara.brivaro.R
import unnamed.WindowInsetsHelper

class GuideAfterCreatingStoreActivity : BaseActivity() {
    /**
     * Registered as a field so it exists before the activity starts, as registerForActivityResult
     * requires; results go to onConnectResult.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), this::onConnectResult)

    private fun openConnectSocialAccount() {
        startActivity(ConnectCreatorsSocialAccountActivity.createIntent(applicationContext))
    }

    private fun onConnectResult(result: ActivityResult) {
        // Any other result code, cancel included, leaves the user on this screen.
        if (result.resultCode == Activity.RESULT_OK) {
            openConnectSocialAccount()
        }
    }

    private fun onLearnMoreClick(view: View?) {
        resultLauncher.launch(WebViewWithNextButtonActivity.createLearnMoreIntent(applicationContext))
    }

    private fun onApplyClick(view: View?) {
        openConnectSocialAccount()
    }

    private fun onSkipClick(view: View?) {
        startActivity(MainActivity.createHelpIntent(applicationContext, true))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide_after_creating_store)
        WindowInsetsHelper.applyWindowInsetsPadding(this)
        findViewById<View>(R.id.learnMoreTextView).setOnClickListener { view -> onLearnMoreClick(view) }
        findViewById<View>(R.id.applyButton).setOnClickListener { view -> onApplyClick(view) }
        findViewById<View>(R.id.skipButton).setOnClickListener { view -> onSkipClick(view) }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {}

    companion object {
        fun newIntent(fromActivity: Context): Intent {
            // Always passes true for clearTask to newActivityInstance.
            return newActivityInstance(fromActivity, true, GuideAfterCreatingStoreActivity::class.java)
        }
    }
}
