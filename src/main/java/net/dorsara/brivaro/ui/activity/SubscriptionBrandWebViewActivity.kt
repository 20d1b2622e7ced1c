/*
 * Opens a brand subscription page in the WebViewActivity base and lets the page call back into the
 * app. The URL is built from the username and code with an in-app query, and EXTRA_AUTH is set to
 * true. A WebAppInterface is exposed to page scripts as "Android". Through OrderCallback, a
 * completed purchase shows a success dialog whose button opens the orders screen in MainActivity.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.dialog.ResultDialogFragment
import unnamed.OrderCallback
import unnamed.WebAppInterface

class SubscriptionBrandWebViewActivity : WebViewActivity(), OrderCallback {

  /**
   * At most one dialog is held, and the old one is dismissed before it is replaced.
   */
  private var resultDialog: ResultDialogFragment? = null
  private var authRequired = false

  companion object {
    private val TAG = javaClass.name

    fun newIntent(context: Context?, isInApp: Boolean, username: String, code: String): Intent {
      // Username "shop1" and code "A7" give the path "shop1/sub/A7?inapp=1". The values are
      // concatenated as given.
      val url = "https://shop.brandstore.example/" + username + "/sub/" + code + "?inapp=1"
      return newActivityInstance(context, isInApp, SubscriptionBrandWebViewActivity::class.java)
        .putExtra("EXTRA_URL", url)
        .putExtra("EXTRA_AUTH", true)
    }

    // The callers' name for newIntent; a missing code reads as "".
    fun createIntent(context: Context?, isInApp: Boolean, username: String, code: String?): Intent =
      newIntent(context, isInApp, username, code.orEmpty())
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Page scripts reach WebAppInterface under the name "Android". It is added after the base
    // onCreate.
    webBinding.webView.addJavascriptInterface(WebAppInterface(this), "Android")
  }

  override fun isFeatureEnabled() {
    super.isFeatureEnabled()
    val extras = intent.extras
    if (extras != null) {
      // authRequired stays false when the intent has no extras.
      authRequired = extras.getBoolean("EXTRA_AUTH", false)
    }
  }

  override fun onPurchaseCompleted() {
    showPurchaseSuccessDialog()
  }

  private fun showPurchaseSuccessDialog() {
    resultDialog?.dismiss()
    resultDialog = ResultDialogFragment(
      successDescription = getString(R.string.snackBarPurchaseSuccessful_description),
      buttonText = getString(R.string.result_dialog_button_done),
      clickListener = { onDoneClicked(it) },
    )
    // Shown with the activity's tag.
    resultDialog!!.show(supportFragmentManager, tag)
  }

  private fun onDoneClicked(v: View) {
    // Opens MainActivity on the fragment named "MyOrdersWebViewFragment". This activity is not
    // finished.
    startActivity(MainActivity.newIntentWithFragment(applicationContext, "MyOrdersWebViewFragment", true))
  }

  override fun close() {
    // Closing from the page finishes the activity.
    finish()
  }

  override fun onOrderPlaced(orderId: String) {
    // The qualified super calls OrderCallback's own implementation.
    super<OrderCallback>.onOrderPlaced(orderId)
  }
}
