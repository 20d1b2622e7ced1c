/*
 * Reads the launch extras into url, pageTitle and backEnabled, then builds the toolbar from them,
 * then configures and loads the WebView. The order in onCreate matters because setupToolbar and
 * startWebView only read those fields. The progress bar is hidden when a page finishes loading and
 * is not shown again here. newIntent and createIntent build the same launch intent.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.brivaro.utils.viewBindingActivity
import unnamed.ActivityWebViewBinding

/**
 * Shows a web page (EXTRA_URL) under a toolbar with its title (EXTRA_TITLE) and, when
 * EXTRA_BACK_ENABLED, a back button. Back goes through the page history first.
 */
open class WebViewActivity : BaseActivity() {

    protected val webBinding by viewBindingActivity(ActivityWebViewBinding::inflate)

    /**
     * Empty means nothing loads, because startWebView skips loadUrl when there are no extras or no
     * EXTRA_URL.
     */
    protected var url: String = ""
    protected var pageTitle: String? = null
    protected var backEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(webBinding.root)

        isFeatureEnabled()
        setupToolbar(backEnabled, pageTitle)
        startWebView()
    }

    /** Reads what this screen shows from the intent's extras; subclasses read their own too. */
    open fun isFeatureEnabled() {
        // Without extras the fields keep their defaults: an empty url, a null title and no back
        // button.
        val extras = intent.extras ?: return
        url = extras.getString(EXTRA_URL, "")
        pageTitle = extras.getString(EXTRA_TITLE)
        backEnabled = extras.getBoolean(EXTRA_BACK_ENABLED, false)
    }

    private fun startWebView() {
        with(webBinding.webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
        }
        webBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                webBinding.progressBar.visibility = View.GONE
            }
        }
        if (url.isNotEmpty()) {
            webBinding.webView.loadUrl(url)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back walks the page history while there is any; on the first page it falls through to
        // the activity's default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webBinding.webView.canGoBack()) {
            webBinding.webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_BACK_ENABLED = "EXTRA_BACK_ENABLED"

        /**
         * A null url is stored as a null extra, which Bundle.getString with a default reads back
         * as "", so nothing loads.
         */
        fun newIntent(context: Context?, clearTask: Boolean, url: String?, title: String?, backEnabled: Boolean): Intent =
            createLaunchIntent(context, clearTask, WebViewActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_BACK_ENABLED, backEnabled)

        /**
         * Delegates to newIntent unchanged.
         */
        fun createIntent(context: Context?, clearTask: Boolean, url: String?, title: String?, backEnabled: Boolean): Intent =
            newIntent(context, clearTask, url, title, backEnabled)
    }
}
