/*
 * Shows the user's orders in a WebView, on either the regular or the subscription page depending
 * on a fragment argument, and answers the page's file-upload requests with a cropped image. When
 * the page opens a file chooser, its callback is kept in fileCallback and a dialog offers a
 * storage route or a camera route. Each route goes through a permission requester whose listener
 * either cancels the request or prompts a crop helper. The helpers and cropResultLauncher all
 * report back through that single callback, whether with a result, a failure or a cancellation.
 * Page load progress is mirrored in the host MainActivity's progress dialog.
 */
package net.dorsara.brivaro.ui.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.brivaro.utils.viewBindingFragment
import com.yalantis.ucrop.UCrop
import java.io.IOException
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.FragmentNewMyOrdersBinding
import net.dorsara.brivaro.ui.activity.GBOrderActivity
import net.dorsara.brivaro.ui.activity.MainActivity
import net.dorsara.brivaro.ui.dialog.TakePictureDialogFragment
import unnamed.CameraCapture
import unnamed.OrderCallback
import unnamed.PermissionListener
import unnamed.PermissionRequester
import unnamed.ScrollState
import unnamed.SubscriptionHelper
import unnamed.WebAppInterface

/**
 * Fragment to show my orders.
 */
class MyOrdersFragment2 : BaseFragment(
    R.layout.fragment_new_my_orders
), OrderCallback {

    private val binding by viewBindingFragment(FragmentNewMyOrdersBinding::bind)

    companion object MyOrdersFragmentFactory {
        fun create() = MyOrdersFragment2()

        // Sets the boolean argument that buildUrl reads, so the key string here must match the one
        // checked there.
        fun createWithSubscriptionPage() = MyOrdersFragment2().apply {
            arguments = Bundle().apply {
                putBoolean("EXTRA_GO_TO_SUBSCRIPTION_PAGE", true)
            }
        }
    }

    /**
     * Stays empty until buildUrl runs, and setupWebView loads nothing while it is empty.
     */
    private var url = ""

    /**
     * The WebView's pending upload callback, replaced on each file-chooser request; every success,
     * failure and cancellation is delivered through it.
     */
    private var fileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Created on the first chooser request and reused for later ones, with its listener attached
     * only at creation.
     */
    private var orderDialog: TakePictureDialogFragment? = null

    // Shared by both helpers; delivers the cropped image back to the web page
    private val cropResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Registration sits in a field initializer because the Activity Result API
                // requires it before the fragment reaches STARTED; RESULT_OK goes to
                // handleCropResult, and any other code cancels the page's request.
                try {
                    handleCropResult(result.data)
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            } else {
                cancelFileChooser()
            }
        }

    /**
     * Used by the camera permission listener; a failure reported by the helper answers the page's
     * request as cancelled.
     */
    private var regularHelper = CameraCapture(this,
        cropResultLauncher,
        object : CameraCapture.Listener {
            override fun onFailure() {
                cancelFileChooser()
            }
        })

    /**
     * Used by the storage permission listener, with the same failure handling as regularHelper.
     */
    private var subscriptionHelper = SubscriptionHelper(this,
        cropResultLauncher,
        object : SubscriptionHelper.Listener {
            override fun onFailure() {
                cancelFileChooser()
            }
        })

    /**
     * The camera route uses the storage-and-camera preset, while the storage route uses the
     * storage-only preset.
     */
    private var cameraPermissionRequester = PermissionRequester.PermissionPresets.forStorageAndCamera(this)
    private var storagePermissionRequester = PermissionRequester.PermissionPresets.forStorage(this)

    /**
     * onStart answers the pending web request as cancelled; onStop calls setCropStyle on
     * regularHelper, but only while the fragment is attached to an activity.
     */
    private val cameraPermissionListener = object : PermissionListener {
        override fun onStart() {
            cancelFileChooser()
        }

        override fun onStop() {
            activity?.apply {
                regularHelper.setCropStyle(ScrollState.Dragging)
            }
        }
    }

    /**
     * Same shape as the camera listener, but it drives subscriptionHelper.
     */
    private val storagePermissionListener = object : PermissionListener {
        override fun onStart() {
            cancelFileChooser()
        }

        override fun onStop() {
            activity?.apply {
                subscriptionHelper.setCropStyle(ScrollState.Dragging)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // buildUrl must run before setupWebView, which loads url only when it is non-empty. The JS
        // bridge is attached before the first loadUrl so the first page already sees it.
        buildUrl()
        attachJsBridge()
        setupWebView()
        setupToolbar()
    }

    /**
     * Returns true when the WebView consumed the back press by going back in its history; false
     * leaves the press to the caller.
     */
    fun handleBackPress(): Boolean {
        return if (binding.webView.canGoBack()) {
            binding.webView.goBack()
            true
        } else {
            false
        }
    }

    // Both the fragment and OrderCallback (whose onStart does nothing) declare onStart; the
    // fragment's runs.
    override fun onStart() {
        super<BaseFragment>.onStart()
    }

    /**
     * Opens GBOrderActivity for the given order; nothing happens if the fragment is detached and
     * has no context.
     */
    override fun onOrderPlaced(orderId: String) {
        context?.also { c ->
            c.startActivity(GBOrderActivity.newIntent(c, false, orderId))
        }
    }

    /**
     * The path defaults to "regular", and a missing argument reads as false. For example,
     * createWithSubscriptionPage yields .../orders/subscription?inapp=1.
     */
    private fun buildUrl() {
        var path = "regular"

        arguments?.apply {
            if (getBoolean("EXTRA_GO_TO_SUBSCRIPTION_PAGE")) {
                path = "subscription"
            }
        }

        url = "https://shop.webstore.example/rootuserstore/orders/$path?inapp=1"
    }

    /**
     * The toolbar is configured only when the host is a MainActivity, but showToolbarInset runs in
     * every case.
     */
    private fun setupToolbar() {
        val activity = (activity as? MainActivity)
        activity?.apply {
            setupToolbar(
                false,
                getString(R.string.myOrdersMainFragment_toolbarTitle)
            )

            setupNavigationButton()
            setupCartIcon()
        }
        showToolbarInset()
    }

    /**
     * Exposes a WebAppInterface, given this fragment, to page scripts as the global object
     * "Android".
     */
    private fun attachJsBridge() {
        binding.webView.apply {
            addJavascriptInterface(WebAppInterface(this@MyOrdersFragment2), "Android")
        }
    }

    /**
     * The first dialog action starts the storage permission route and the second starts the camera
     * route.
     */
    private fun showChooserDialog() {
        if (orderDialog == null) {
            orderDialog = TakePictureDialogFragment()
            orderDialog?.listener = object : TakePictureDialogFragment.TakePictureListener {
                override fun onFirstAction() {
                    launchStoragePermission()
                }

                override fun onSecondAction() {
                    launchCameraPermission()
                }
            }
        }
        orderDialog?.show(childFragmentManager, TAG)
    }

    private fun launchCameraPermission() {
        activity?.apply {
            cameraPermissionRequester.request(this, cameraPermissionListener)
        }
    }

    private fun launchStoragePermission() {
        activity?.apply {
            storagePermissionRequester.request(this, storagePermissionListener)
        }
    }

    private fun setupWebView() {
        binding.webView.apply {
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to a browser; JavaScript and DOM storage are enabled for the store page.
            webViewClient = WebViewClient()
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    (activity as? MainActivity)?.apply {
                        // Only a value of exactly 100 hides the dialog, so each progress update
                        // below 100, for example 10, 40 or 80, calls showProgressDialog again.
                        if (newProgress == 100) {
                            dismissProgressDialog()
                        } else {
                            showProgressDialog()
                        }
                    }
                }

                override fun onShowFileChooser(
                    webView: WebView?,
                    filePathCallback: ValueCallback<Array<Uri>>?,
                    fileChooserParams: FileChooserParams?
                ): Boolean {
                    // Only single-file MODE_OPEN requests are taken over; returning true commits
                    // to answering filePathCallback later. Other modes fall back to the default
                    // handling.
                    if (fileChooserParams?.mode == FileChooserParams.MODE_OPEN) {
                        fileCallback = filePathCallback
                        showChooserDialog()
                        return true
                    }

                    return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                }
            }

            if (this@MyOrdersFragment2.url.isNotEmpty()) {
                loadUrl(this@MyOrdersFragment2.url)
            }
        }
    }

    @Throws(IOException::class)
    private fun handleCropResult(data: Intent?) {
        // Without result data or a crop output Uri, the request is answered as cancelled.
        data ?: return cancelFileChooser()
        // UCrop.getOutput reads the cropped image's Uri from the result Intent. It is sent to the
        // page as a one-element array, and a null Uri cancels the request instead.
        val resultUri = UCrop.getOutput(data)
        resultUri?.apply {
            fileCallback?.onReceiveValue(listOf(this).toTypedArray())
        } ?: cancelFileChooser()
    }

    private fun cancelFileChooser() {
        // Passing null tells the WebView that no file was chosen, which ends the page's current
        // chooser request.
        fileCallback?.onReceiveValue(null)
    }
}
