/*
 * Offers Facebook, Google, Apple and email sign-in buttons, and each click clears any shown error
 * and hands the request to SocialSignInViewModel. Results from screens the sign-in flow starts
 * come back through onActivityResult and go to the view model. Sign-in errors reach onError, where
 * two error codes open account creation or the password-and-bind screen, and any other code goes
 * to the base handling. An error message placed in the intent by newIntentWithError is shown as a
 * snackbar, both on creation and when a new intent arrives. onCreate applies full screen and moves
 * the close button down before it builds the views, and onDestroy releases the view model.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.util.SnackBarHelper
import net.dorsara.brivaro.util.applyClickableSpan
import unnamed.SocialLoginBinding
import unnamed.ApiError
import unnamed.BaseViewModel
import net.dorsara.brivaro.application.Constants
import unnamed.ApiErrorCode
import unnamed.ErrorDialog
import unnamed.ResultHelper
import unnamed.SocialSignInViewModel

class SocialLoginActivity : AuthActivity() {

  /**
   * Scoped to this activity, and handed to the AuthActivity base through getAuthViewModel.
   */
  override val viewModel: SocialSignInViewModel by viewModels()
  override val viewBinding by viewBindingActivity(SocialLoginBinding::inflate)
  override fun getAuthViewModel(): BaseViewModel = viewModel
  /**
   * Gives the base class the full-page progress layout from the binding.
   */
  override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

  companion object {
    /**
     * SplashScreenActivity also uses this as the tag of its error dialog.
     */
    val TAG: String = SocialLoginActivity::class.java.simpleName

    fun newIntent(context: Context?, checkAuth: Boolean): Intent =
        newActivityInstance(context, checkAuth, SocialLoginActivity::class.java)

    /**
     * The key "EXTRA_ERROR_MESSAGE" must match the one showErrorMessage reads, or the message is
     * never shown.
     */
    fun newIntentWithError(context: Context?, checkAuth: Boolean, errorMessage: String): Intent =
        newActivityInstance(context, checkAuth, SocialLoginActivity::class.java).putExtra("EXTRA_ERROR_MESSAGE", errorMessage)

    // The callers' names for the factories above.
    fun newIntent(context: Context?, checkAuth: Boolean, errorMessage: String?): Intent =
        newIntentWithError(context, checkAuth, errorMessage ?: "")

    /**
     * Java callers can reach the three aliases below statically. Each one builds the plain intent
     * with no error extra, and createIntent passes startUserProfile through as checkAuth.
     */
    @JvmStatic
    fun createIntent(context: Context?, startUserProfile: Boolean): Intent = newIntent(context, startUserProfile)

    @JvmStatic
    fun newInstance(context: Context?, checkAuth: Boolean): Intent = newIntent(context, checkAuth)

    @JvmStatic
    fun getCallingIntent(context: Context?, checkAuth: Boolean): Intent = newIntent(context, checkAuth)
  }

  /**
   * onCreate calls this only after full screen is applied and the close button has been moved.
   */
  override fun setupViews(savedInstanceState: Bundle?) {
    with(viewBinding) {
      closeButton.setOnClickListener { finish() }
      facebookButton.setOnClickListener { onFacebookSignInClicked() }
      googleButton.setOnClickListener { onGoogleSignInClicked() }
      appleButton.setOnClickListener { onAppleSignInClicked() }
      emailButton.setOnClickListener { onEmailSignInClicked() }
    }

    setupTermsText()
  }

  private fun setupTermsText() {
    val titleText = getString(R.string.signUpActivity_termOfServicesTitle)
    val spannable = SpannableString(titleText)

    // Finds the phrase in the localised string and spans exactly its 9 characters. For a text such
    // as "By continuing you accept our terms", the start is 25 and the end is 34.
    val boldStart = titleText.indexOf("our terms")
    val boldEnd = boldStart + "our terms".length

    // Apply bold span to "our terms"
    spannable.setSpan(
      StyleSpan(android.graphics.Typeface.BOLD),
      boldStart,
      boldEnd,
      Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
    )

    // Apply clickable span to "our terms"
    spannable.applyClickableSpan(boldStart, boldEnd) {
      // A tap opens the terms URL in WebViewActivity, with the help screen's terms string as its
      // title.
      startActivity(
        WebViewActivity.newIntent(
          applicationContext,
          false,
          Constants.URL_TERMS,
          getString(R.string.helpFragment_terms),
          true,
        ),
      )
    }

    // Apply to TextView
    viewBinding.termOfServicesText.text = spannable
    // Without LinkMovementMethod the clickable span gets no touch events, and taps on "our terms"
    // do nothing.
    viewBinding.termOfServicesText.movementMethod = LinkMovementMethod.getInstance()
  }

  private fun onAppleSignInClicked() {
    // Clears an error left from an earlier attempt or from the launch intent before a new attempt
    // starts.
    dismissErrorSnackbar()
    viewModel.signInWithApple(this)
  }

  private fun onEmailSignInClicked() {
    dismissErrorSnackbar()
    viewModel.signInWithEmail(this)
  }

  private fun onFacebookSignInClicked() {
    dismissErrorSnackbar()
    viewModel.signInWithFacebook(this)
  }

  private fun onGoogleSignInClicked() {
    dismissErrorSnackbar()
    viewModel.signInWithGoogle(this)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // super runs first, and then the view model gets the same request code, result code and data.
    viewModel.onActivityResult(requestCode, resultCode, data)
  }

  /**
   * Empty title.
   */
  override fun getTitleText(): String? = ""

  override fun onInvalidCredentials(error: ApiError) {
    // The error dialog's action is a no-op lambda.
    handleError(error, ErrorDialog(tag) {})
  }

  private fun openSignInPasswordAndBind() {
    startActivity(SignInPasswordAndBindSocialActivity.newIntent(applicationContext, false))
  }

  private fun openCreateAccount() {
    startActivity(CreateAccountActivity.createIntent(applicationContext))
  }

  /**
   * setLoading(false) runs before the null check, so the spinner is hidden even when there is no
   * error. For example, SOCIAL_EMAIL_NOT_FOUND opens CreateAccountActivity and
   * EMAIL_NOT_CONNECT_SOCIAL opens SignInPasswordAndBindSocialActivity, and this activity stays
   * open in both cases.
   */
  override fun onError(error: ApiError?, pendingTask: ErrorDialog?) {
    setLoading(false)
    if (error == null) return
    when (ApiErrorCode.from(error.code)) {
      ApiErrorCode.SOCIAL_EMAIL_NOT_FOUND -> openCreateAccount()
      ApiErrorCode.EMAIL_NOT_CONNECT_SOCIAL -> openSignInPasswordAndBind()
      else -> super.onError(error, pendingTask)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    ResultHelper.applyFullScreen(this)

    // Keep the close button below the status bar
    (viewBinding.closeButton.layoutParams as? RelativeLayout.LayoutParams)?.let {
      // The safe cast skips the margin when the parent does not give RelativeLayout params.
      it.topMargin = ResultHelper.getStatusBarHeight()
    }

    setupViews(savedInstanceState)
    // Runs after setupViews, so the snackbar is shown on a built layout.
    showErrorMessage(intent)
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
    // Reads the error from the intent passed in, not from the activity's current intent property.
    showErrorMessage(intent)
  }

  /**
   * Shows the intent's error extra, on creation and when an existing instance receives a new
   * intent. Null or empty messages show nothing.
   */
  private fun showErrorMessage(intent: Intent?) {
    val errorMessage = intent?.getStringExtra("EXTRA_ERROR_MESSAGE")
    if (errorMessage != null && errorMessage.isNotEmpty()) {
      SnackBarHelper.showError(this, errorMessage, null, -2, null).show()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // The view model is released after the base teardown.
    viewModel.release()
  }
}
