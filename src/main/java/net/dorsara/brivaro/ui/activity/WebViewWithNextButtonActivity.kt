/*
 * Shows a web page with a Next button that closes the screen with RESULT_OK, so a caller that
 * launched it for a result learns that Next was pressed. The URL, title and back flag arrive as
 * intent extras built by the companion factories. An empty title hides the toolbar, and an empty
 * URL leaves the page unloaded. The back key walks the web history first. The screen closes only
 * when there is no earlier page.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brivaro.utils.viewBindingActivity
import java.util.Locale
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.extra
import unnamed.ActivityWebViewWithNextButtonBinding

class WebViewWithNextButtonActivity : BaseActivity() {

    private val viewBinding by viewBindingActivity(ActivityWebViewWithNextButtonBinding::inflate)
    private val url by extra(EXTRA_URL, "")
    private val actionBarTitle by extra(EXTRA_ACTION_BAR_TITLE, "")
    private val backEnabled by extra(EXTRA_BACK_ENABLED, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)

        // backEnabled is read only here, so it has no effect when the title is empty.
        if (actionBarTitle.isNotEmpty()) {
            setupToolbar(backEnabled, actionBarTitle)
        } else {
            setToolbarVisibility(View.GONE)
        }

        startWebView()

        viewBinding.nextButton.setOnClickListener(
            fun(view: View) {
                onNextButtonClicked(view)
            }
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the key, so the activity stays open while history remains.
        if (keyCode == KeyEvent.KEYCODE_BACK && viewBinding.webView.canGoBack()) {
            viewBinding.webView.goBack()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    private fun onNextButtonClicked(view: View) {
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun startWebView() {
        Log.d(TAG, "startWebView $url")
        viewBinding.webView.webViewClient = WebViewClient()
        with(viewBinding.webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        // Hides the progress bar whenever a page finishes, including later navigations.
        viewBinding.webView.webViewClient = object: WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                viewBinding.progressBar.visibility = View.GONE
            }
        }

        if (url.isNotEmpty()) {
            viewBinding.webView.loadUrl(url)
        }
    }

    companion object {
        private const val EXTRA_URL = "EXTRA_URL"
        internal const val EXTRA_ACTION_BAR_TITLE = "EXTRA_ACTION_BAR_TITLE"
        private const val EXTRA_BACK_ENABLED = "EXTRA_BACK_ENABLED"

        fun createIntent(context: Context?, showToolbar: Boolean, url: String?): Intent {
            return BaseActivity.newIntent(context, showToolbar, WebViewWithNextButtonActivity::class.java)
                .putExtra(EXTRA_URL, url)
        }

        fun createIntentWithTitle(
            context: Context?,
            showToolbar: Boolean,
            url: String?,
            title: String?,
            backEnabled: Boolean
        ): Intent {
            // Builds on createIntent, so the intent carries the URL and toolbar flag plus the
            // title and back flag.
            return createIntent(context, showToolbar, url)
                .putExtra(EXTRA_ACTION_BAR_TITLE, title)
                .putExtra(EXTRA_BACK_ENABLED, backEnabled)
        }

        /**
         * Loads the learn-more URL from a string resource with an upper-cased title, the toolbar
         * flag off and back enabled; Locale.ROOT keeps the upper-casing independent of the device
         * language.
         */
        fun createLearnMoreIntent(fromActivity: Context): Intent =
            createIntentWithTitle(
                fromActivity,
                false,
                fromActivity.getString(R.string.learn_more_about_kol_stores),
                fromActivity.getString(R.string.learn_more_about_creator_title).uppercase(Locale.ROOT),
                true
            )
    }
}
