/*
 * Base class for the app's screens. It wires up a shared toolbar, a cart badge, a progress dialog
 * and error snackbars, and it reacts to connectivity changes and to a server app-status check. API
 * errors go through baseErrorHandler. That handler first sends an invalid-token error back to
 * MainActivity. While the device is offline, it parks the retry in messageQueue until
 * onInternetConnected flushes it. On resume the activity may fetch an AppStatus, whose fields pick
 * a forced-update, notice or optional-update dialog; several paths end in the subclass hook
 * onAppStatusReady. onCreate must run before anything else, because it builds the network checker
 * and the receiver that onStart registers.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Fragment
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.UiThread
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.lang.ref.WeakReference
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BrivaroApp
import net.dorsara.brivaro.ui.broadcast.BroadcastEvents
import net.dorsara.brivaro.ui.component.KolToolbar
import net.dorsara.brivaro.ui.component.UserCoverView
import net.dorsara.brivaro.util.SnackBarHelper
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i
import unnamed.ApiClient
import unnamed.ApiError
import unnamed.AppState
import unnamed.AppStatus
import unnamed.CartRepository
import unnamed.ApiErrorCode
import unnamed.ErrorDialog
import unnamed.LayoutCartIconBinding
import unnamed.LayoutUserSimpleTitleBinding
import unnamed.MessageQueue
import unnamed.NetworkChecker
import unnamed.Plan
import unnamed.RequestTracker
import unnamed.SnackBarState
import unnamed.UserPreferences

abstract class BaseActivity : AppCompatActivity(), BroadcastEvents.ConnectivityListener {
    /**
     * Lazily set to the concrete subclass's simple name, so each screen logs under its own class
     * name. onDestroy also cancels RequestTracker requests by this value.
     */
    val TAG: String by lazy { javaClass.simpleName }
    /**
     * Created in onCreate. checkErrorAndConnection dereferences it with !!, so routing an error
     * through the handlers before onCreate throws.
     */
    private var networkChecker: NetworkChecker? = null

    /**
     * The latest error snackbar; dismissErrorSnackbar releases it once it has hidden it.
     */
    private var snackbar: Snackbar? = null
    /**
     * Built on the first disconnect and reshown on later ones instead of being rebuilt.
     */
    private var noInternetSnackbar: Snackbar? = null
    private var progressDialog: ProgressDialog? = null
    /**
     * Shared by both dialog builders, so at most one of their dialogs exists at a time.
     */
    private var alertDialog: AlertDialog? = null
    /**
     * The last status fetched by loadAppStatus; showAppStatusDialogs does nothing while it is
     * null.
     */
    private var appStatus: AppStatus? = null

    /**
     * Starts false and becomes true on the first connectivity event of either kind. Only after
     * that does a connected event dismiss the offline snackbar and flush messageQueue.
     */
    private var wasDisconnected = false
    /**
     * Created in onCreate, registered in onStart and unregistered in onStop, so connectivity
     * callbacks arrive only while the activity is started.
     */
    private var internetReceiver: BroadcastEvents? = null
    private var internetIntentFilter: IntentFilter? = null

    /**
     * Holds weak references, so recording a fragment in onAttachFragment does not keep it alive.
     */
    private val fragmentRefs: MutableList<WeakReference<Fragment>> = mutableListOf()

    protected var userSession: AppState = AppState

    /**
     * Holds retries deferred while offline; they are flushed on reconnect and cancelled in
     * onDestroy.
     */
    private val messageQueue = MessageQueue()

    /**
     * lateinit, so setupCartIcon must run before updateCartCount or animateCartIcon, which read it
     * without checking.
     */
    private lateinit var cartIconViewBinding: LayoutCartIconBinding

    /**
     * Looked up on every access. It is null when the current layout has no R.id.kolToolbar view,
     * and then every toolbar helper below does nothing.
     */
    val toolbar: KolToolbar?
        get() = findViewById(R.id.kolToolbar)
    val kolToolbar: KolToolbar? get() = toolbar

    // The screens read the class-name tag under these names too.
    val tag: String get() = TAG
    val activityTag: String get() = TAG
    val fragmentTag: String get() = TAG

    fun addUserSimpleTitleView(
        username: String = "",
        userProfileImageUrl: String? = null,
        userPlan: Plan? = null,
        clickListener: View.OnClickListener?,
        addToToolbar: Boolean = true
    ): View {
        val binding = LayoutUserSimpleTitleBinding.inflate(LayoutInflater.from(this), null, false)
        // When addToToolbar is false, the layout's own visibility is kept; the view is added to
        // the toolbar either way.
        if (addToToolbar) binding.root.visibility = View.VISIBLE
        val userCoverView: UserCoverView = binding.userSimpleTitleUserCoverView
        userCoverView.bind(userProfileImageUrl, userPlan)
        binding.userName.text = username
        val view = binding.root
        // With no toolbar the view is still built and returned, just unattached.
        toolbar?.addMiddleView(view, clickListener)
        return view
    }

    /**
     * isCancellable is passed as addToToolbar, so it only decides whether the view is forced
     * visible. The name stays empty and no image or plan is bound.
     */
    fun createUserSimpleTitleView(clickListener: View.OnClickListener?, isCancellable: Boolean) =
        addUserSimpleTitleView(clickListener = clickListener, addToToolbar = isCancellable)

    open fun setupToolbar(hasBackButton: Boolean, title: String?) {
        val toolbar: KolToolbar? = this.toolbar
        if (toolbar == null) return
        // The back arrow goes through navigateBack, which calls onBackPressed, so subclasses
        // overriding back handling also catch toolbar taps.
        toolbar.setBackButton(hasBackButton) { navigateBack() }
        toolbar.setCenteredTitle(title)
        setSupportActionBar(toolbar)
    }

    private fun setupInternetReceiver() {
        internetReceiver = BroadcastEvents(this)
        // The filter comes from the receiver itself, so the registration in onStart listens for
        // the actions this receiver handles.
        internetIntentFilter = internetReceiver!!.createIntentFilter()
    }

    /** Error Handling **/

    private fun showErrorSnackbar(error: ApiError, retry: ErrorDialog?, message: String) {
        // Returns early on an invalid token or while offline, in which case no snackbar is shown.
        if (!checkErrorAndConnection(error, retry)) return

        val listener = retry?.let { SnackbarRetryListener(it) }
        // Indefinite length keeps it up until it is dismissed or replaced. A retry action is
        // attached only when a retry is given.
        snackbar = SnackBarHelper.showError(this@BaseActivity, message, null, Snackbar.LENGTH_INDEFINITE, listener).also {
            it.show()
        }
    }

    private fun showErrorSnackbarWithType(error: ApiError, retry: ErrorDialog?, type: SnackBarState.SnackBarModel) {
        if (!checkErrorAndConnection(error, retry)) return

        val state = SnackBarState(type).apply {
            if (retry != null) {
                action = SnackbarRetryAction(retry)
            }
        }
        snackbar = SnackBarHelper.showFromSnackBar(this@BaseActivity, state)?.also { it.show() }
    }

    /**
     * Picks the snackbar by content: an error carrying a server message shows that text, and any
     * other error shows the generic CONNECTION_ERROR snackbar. A null error does nothing.
     */
    fun baseErrorHandler(error: ApiError?, retry: ErrorDialog? = null) {
        if (error == null) return
        if (error.errorMessage != null) {
            val message = error.errorMessage!!
            showErrorSnackbar(error, retry, message)
        } else {
            showErrorSnackbarWithType(error, retry, SnackBarState.SnackBarModel.CONNECTION_ERROR)
        }
    }

    fun handleErrorDefault(error: ApiError?) {
        baseErrorHandler(error)
    }

    // The screens call the handler under these names too.
    fun handleError(error: ApiError?, retry: ErrorDialog? = null) = baseErrorHandler(error, retry)
    fun showError(error: ApiError?, retry: ErrorDialog? = null) = baseErrorHandler(error, retry)

    /**
     * Runs on the UI thread when the app-status check lets the screen go on: after a failed fetch,
     * when no optional update is newer, or when the user skips one.
     */
    @UiThread
    open fun onAppStatusReady() {
        // Implementación default vacía
    }

    /** Internal **/

    private fun checkErrorAndConnection(error: ApiError?, retry: ErrorDialog?): Boolean {
        // An invalid token takes priority: the session is cleared, MainActivity is started, and
        // the caller shows nothing.
        if (error != null && ApiErrorCode.from(error.errorCode) == ApiErrorCode.INVALID_TOKEN) {
            userSession.clear()
            startActivity(MainActivity.createIntent(this, true))
            return false
        }
        // While offline, any retry waits in messageQueue for onInternetConnected, and no error is
        // shown.
        if (!networkChecker!!.isConnected) {
            if (retry != null) {
                messageQueue.enqueue(retry)
            }
            return false
        }
        return true
    }

    private fun createSingleButtonDialog(
        title: String,
        message: String,
        btnPositive: String,
        positiveRunnable: () -> Unit,
    ): AlertDialog {
        // alertDialog is shared with createTwoButtonDialog. Only the first call of either builder
        // creates it. Later calls return that instance and ignore their arguments. Not cancelable,
        // so only a button closes it; its button lets go of it first, so that the update dialog
        // that the notice leads to is built anew.
        if (alertDialog == null) {
            alertDialog = AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(btnPositive) { dialog, _ ->
                    dialog.dismiss()
                    alertDialog = null
                    positiveRunnable()
                }
                .create()
        }
        return alertDialog!!
    }

    private fun createTwoButtonDialog(
        title: String,
        message: String,
        btnPositive: String,
        btnSkip: String,
        positiveRunnable: () -> Unit,
        negativeRunnable: () -> Unit
    ): AlertDialog {
        if (alertDialog == null) {
            // Unlike the single-button builder, these buttons leave alertDialog set. A later call
            // of either builder therefore gets back this dialog with its first labels and actions.
            alertDialog = AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(btnPositive) { dialog, _ ->
                    positiveRunnable()
                    dialog.dismiss()
                }
                .setNegativeButton(btnSkip) { dialog, _ ->
                    negativeRunnable()
                    dialog.dismiss()
                }
                .create()
        }
        return alertDialog!!
    }

    private fun openPlayStore() {
        val playStorePackageName = packageName
        try {
            // The market: scheme opens the store app; if nothing handles it, the https store page
            // is tried instead.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$playStorePackageName")))
        } catch (ignored: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$playStorePackageName")))
        }
    }

    private fun showAppUpdateDialog(updateVersion: Int) {
        // Example: with installed code 10 and updateVersion 11 the optional dialog shows; with
        // updateVersion 10 or lower the flow goes straight to onAppStatusReady.
        if (BrivaroApp.currentVersionCode() < updateVersion) {
            val title = getString(R.string.appUpdate_title)
            val message = getString(R.string.appUpdate_msg)
            val skip = getString(R.string.appUpdate_skip)
            val update = getString(R.string.appUpdate_update)
            // The arguments go in order, so the skip label sits on the positive button and runs
            // onAppStatusReady, while the update label sits on the negative button and opens the
            // store.
            createTwoButtonDialog(title, message, skip, update, { onAppStatusReady() }, { openPlayStore() }).show()
        } else onAppStatusReady()
    }

    private fun showAppStatusDialogs() {
        val status = appStatus ?: return
        // Checked first, so a forced update hides any notice. Example: with installed code 10 and
        // forceVersion 12 this dialog shows; its exit button finishes the activity and its update
        // button opens the store.
        if (BrivaroApp.currentVersionCode() < status.forceVersion) {
            val title = getString(R.string.appForceUpdateTitle)
            val message = getString(R.string.appForceUpdateMessage)
            val skip = getString(R.string.appExit)
            val update = getString(R.string.appUpdate_update)
            createTwoButtonDialog(title, message, skip, update, { finish() }, { openPlayStore() }).show()
        } else if (status.notice.isEmpty()) {
            showAppUpdateDialog(status.updateVersion)
        } else if (status.showPopup) {
            val title = getString(R.string.appNoticTitle)
            val message = status.notice
            val positive = getString(R.string.popup_ok)
            createSingleButtonDialog(title, message, positive) { showAppUpdateDialog(status.updateVersion) }.show()
        } else {
            val title = getString(R.string.appNoticTitle)
            val message = status.notice
            val negative = getString(R.string.appExit)
            createSingleButtonDialog(title, message, negative) { finish() }.show()
        }
    }

    /** UI Helpers **/

    fun dismissErrorSnackbar() {
        // The reference is cleared only when the snackbar is showing; a hidden one stays stored
        // until it is replaced.
        snackbar?.let { if (it.isShown) {
            it.dismiss()
            snackbar = null
        } }
    }

    fun setToolbarVisibility(visibility: Int) {
        val toolbar = this.toolbar
        toolbar?.visibility = visibility
    }

    fun addToolbarView(view: View, clickListener: View.OnClickListener?) {
        val toolbar: KolToolbar? = this.toolbar
        toolbar?.addMiddleView(view, clickListener)
    }

    fun addRightLayout(rightView: View) {
        val toolbar: KolToolbar? = this.toolbar
        toolbar?.addRightView(rightView)
    }

    fun addToolbarImageButton(buttonId: Int, iconListener: View.OnClickListener) {
        // Wraps the drawable resource in a new ImageView and places it among the toolbar's left
        // icons.
        val buttonImg = ImageView(this)
        buttonImg.setImageResource(buttonId)
        val toolbar = this.toolbar
        toolbar?.addLeftIconView(buttonImg, iconListener)
    }

    fun addToolbarViewListener(view: View, listener: View.OnClickListener?) {
        val toolbar: KolToolbar? = this.toolbar
        toolbar?.addMiddleView(view, listener)
    }

    fun addToolbarStartButton(drawable: Int, clickListener: View.OnClickListener?) {
        toolbar?.addRightIcon(applicationContext, drawable, clickListener)
    }

    fun addToolbarEndButton(drawable: Int, clickListener: View.OnClickListener?) {
        toolbar?.addRightIconIfEmpty(applicationContext, drawable, clickListener)
    }
    fun addToolbarButton(iconResId: Int, clickListener: View.OnClickListener?) {
        addToolbarButtonWithStyle(iconResId, -1, clickListener)
    }
    fun addToolbarButtonWithStyle(iconResId: Int, width: Int, clickListener: View.OnClickListener?) {
        toolbar?.inflateRightView(applicationContext, iconResId, width, clickListener)
    }
    fun showProgressDialog() {
        // One dialog per activity, created lazily and reused. It is not cancelable, so only
        // dismissProgressDialog hides it.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply {
                setCancelable(false)
            }
        }
        // The first show() installs ProgressDialog's own layout, so the transparent background and
        // layout_progress_dialog are applied after it to replace that layout.
        if (!progressDialog!!.isShowing) {
            progressDialog!!.show()
            progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialog!!.setContentView(R.layout.layout_progress_dialog)

        }
        // Showing progress always hides the current error snackbar.
        dismissErrorSnackbar()
    }
    fun dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    fun setToolbarTitle(title: String?) {
        val toolbar = this.toolbar
        toolbar?.setCenteredTitle(title)
    }

    fun resetToolbar() {
        val toolbar = this.toolbar
        toolbar?.clearRightViews()
    }

    fun cancelPendingRequests() = messageQueue.cancelPending()

    /** App Status **/

    fun loadAppStatus() {
        ApiClient.fetchAppStatus(i(object : h<AppStatus, ApiError>() {
            override fun b() {}

            override fun c() {}

            // Stores the status. When the status carries a non-empty url, it switches the API base
            // URL, then picks the dialog to show.
            override fun d(appStatus: AppStatus) {
                this@BaseActivity.appStatus = appStatus
                val url: CharSequence = appStatus.url
                if (url.isNotEmpty()) {
                    // Saved to UserPreferences first and read back into ApiClient, so the current
                    // client and the stored preference hold the same address.
                    UserPreferences.url = appStatus.url
                    ApiClient.baseUrl = UserPreferences.url
                }
                showAppStatusDialogs()
            }

            // When the fetch fails, the screen carries on as if no update were needed.
            override fun a(error: ApiError?) {
                onAppStatusReady()
            }
        }))
    }

    protected fun navigateBack() {
        onBackPressed()
    }

    fun showSoftInput2(text: EditText?) {
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        manager.showSoftInput(text, InputMethodManager.SHOW_IMPLICIT)
    }

    fun setSoftInputModeDefault() {
        // Applied in both onResume and onPause, so the keyboard starts hidden unless a screen asks
        // for it, for example through showSoftInput2.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    fun updateCartCount() {
        val countView: TextView = cartIconViewBinding.cartCount
        val count: Int = CartRepository.cartCount
        // Caps the badge text: 7 shows "7", and 120 shows "99+".
        val countStr = if (count < 100) count.toString() else "99+"

        countView.text = countStr
        // Uses INVISIBLE rather than GONE, so the badge keeps its layout space when the count is
        // 0.
        countView.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Decided at click time by login state: the cart when logged in, social login otherwise.
     */
    private val cartClickListener = View.OnClickListener { view: View ->
        if (AppState.isLoggedIn)
            startActivity(CartListActivity.createIntent(this, false))
        else
            startActivity(SocialLoginActivity.createIntent(this, false))
    }

    fun setupCartIcon() {
        // Inflated once per activity; later calls reuse the same view and listener.
        if (!this::cartIconViewBinding.isInitialized) {
            cartIconViewBinding = LayoutCartIconBinding.inflate(LayoutInflater.from(this), null, false)
            cartIconViewBinding.root.setOnClickListener(cartClickListener)
        }
        // Repeat calls of setupCartIcon reuse this one view and refresh the count.
        toolbar?.addRightViewIfAbsent(cartIconViewBinding.root)
        updateCartCount()
    }

    fun animateCartIcon() {
        val countView = cartIconViewBinding.cartCount
        // A hidden badge, meaning a count of 0, is not animated.
        if (countView.visibility != View.VISIBLE)
            return

        // Grows to 1.2 over 400 ms around its centre. The second scale starts at 400 ms and
        // multiplies by 0.833; since 1.2 × 0.833 ≈ 1.0, the badge ends near its own size at 800
        // ms.
        val animScale0: Animation = ScaleAnimation(
            1f, 1.2f, 1f, 1.2f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animScale0.setInterpolator(AccelerateInterpolator())
        animScale0.setDuration(400)
        animScale0.setFillAfter(true)

        val animScale1: Animation = ScaleAnimation(
            1f, 0.833f, 1f, 0.833f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        animScale1.setInterpolator(DecelerateInterpolator())
        animScale1.setStartOffset(400)
        animScale1.setDuration(400)
        animScale1.setFillAfter(false)

        val animSet = AnimationSet(false)
        animSet.addAnimation(animScale0)
        animSet.addAnimation(animScale1)

        countView.startAnimation(animSet)
    }

    /** Lifecycle **/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("Activity TAG", TAG)
        Log.d("ActivityLifeCycle", "$TAG onCreate")
        FirebaseCrashlytics.getInstance().log("ActivityLifeCycleEvent: $TAG onCreate")
        // Every subclass is locked to portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        networkChecker = NetworkChecker(this)
        setupInternetReceiver()
    }

    override fun onResume() {
        super.onResume()
        setSoftInputModeDefault()
        Log.d("ActivityLifeCycle", "$TAG onResume")
        FirebaseCrashlytics.getInstance().log("ActivityLifeCycleEvent: $TAG onResume")
        // BrivaroApp decides whether to fetch, so not every resume triggers a status request.
        if (BrivaroApp.shouldLoadAppStatus()) {
            loadAppStatus()
        }
    }

    override fun onPause() {
        Log.d("ActivityLifeCycle", "$TAG onPause")
        FirebaseCrashlytics.getInstance().log("ActivityLifeCycleEvent: $TAG onPause")
        super.onPause()
        setSoftInputModeDefault()
    }

    override fun onStart() {
        super.onStart()
        Log.d("ActivityLifeCycle", "$TAG onStart")
        FirebaseCrashlytics.getInstance().log("ActivityLifeCycleEvent: $TAG onStart")
        // Paired with unregisterReceiver in onStop; the receiver and filter come from onCreate.
        registerReceiver(internetReceiver, internetIntentFilter)
    }

    override fun onStop() {
        Log.d("ActivityLifeCycle", "$TAG onStop")
        FirebaseCrashlytics.getInstance().log("ActivityLifeCycleEvent: $TAG onStop")
        unregisterReceiver(internetReceiver)
        super.onStop()
    }

    override fun onDestroy() {
        Log.d("ActivityLifeCycle", "$TAG onDestroy")
        FirebaseCrashlytics.getInstance().log("ActivityLifeCycleEvent: $TAG onDestroy")
        // Cancels this screen's tagged requests and queued retries before it hides the snackbar
        // and progress dialog.
        RequestTracker.getInstance().cancelRequests(TAG)
        cancelPendingRequests()
        dismissErrorSnackbar()
        dismissProgressDialog()
        super.onDestroy()
    }

    override fun onAttachFragment(fragment: Fragment) {
        fragmentRefs.add(WeakReference(fragment))
    }

    /** Broadcast **/

    override fun onInternetConnected() {
        Log.d("InternetReceiver", "Enabled")
        if (wasDisconnected) {
            // Reached only once the flag is set; the very first connected event just sets it.
            noInternetSnackbar?.dismiss()
            messageQueue.flush()
        } else {
            wasDisconnected = true
        }
    }

    override fun onInternetDisconnected() {
        Log.d("InternetReceiver", "Disabled")
        if (!wasDisconnected) wasDisconnected = true
        if (noInternetSnackbar == null)
            // Built on the first loss of connection and reused afterwards.
            noInternetSnackbar = SnackBarHelper.showFromSnackBar(this@BaseActivity, SnackBarState(SnackBarState.SnackBarModel.NO_INTERNET, null))
        noInternetSnackbar!!.show()
    }

    /** Companion **/

    companion object {
        @JvmStatic
        fun createLaunchIntent(context: Context?, clearTask: Boolean, clazz: Class<*>?): Intent {
            val launchIntent = Intent(context, clazz)
            if (clearTask) {
                // With clearTask set, the target starts as a new task and the activities of the
                // current task are cleared.
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            return launchIntent
        }

        // The screens build their intents under these names too.
        @JvmStatic
        fun createIntent(context: Context?, clearTask: Boolean, clazz: Class<*>?) = createLaunchIntent(context, clearTask, clazz)
        @JvmStatic
        fun newIntent(context: Context?, clearTask: Boolean, clazz: Class<*>?) = createLaunchIntent(context, clearTask, clazz)
        @JvmStatic
        fun newActivityInstance(context: Context?, clearTask: Boolean, clazz: Class<*>?) = createLaunchIntent(context, clearTask, clazz)
        fun newInstance(context: Context?, clearTask: Boolean, clazz: Class<*>?) = createLaunchIntent(context, clearTask, clazz)
        /**
         * Returns the companion itself, so intentFactory.createIntent reaches the same factory.
         */
        val intentFactory get() = this
    }

    object IntentFactory {
        /**
         * Both methods delegate to the companion's createLaunchIntent.
         */
        fun createIntent(context: Context?, clearTask: Boolean, clazz: Class<*>?) = createLaunchIntent(context, clearTask, clazz)
        fun buildIntent(context: Context?, clearTask: Boolean, clazz: Class<*>?) = createLaunchIntent(context, clearTask, clazz)
    }

}
