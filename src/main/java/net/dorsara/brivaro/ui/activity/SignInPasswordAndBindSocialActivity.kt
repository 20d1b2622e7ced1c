package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.activity.viewModels
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivitySigninPasswordAndConnectSocialBinding
import unnamed.ApiError
import unnamed.AppState
import unnamed.AuthUtils
import unnamed.AuthViewModel
import unnamed.CardStore
import net.dorsara.brivaro.ui.activity.FieldValidator
import unnamed.ImageLoader
import unnamed.InputValidator
import unnamed.SocialBindViewModel

/**
 * **SignInPasswordAndBindSocialActivity** is the activity that is initialised when a user with an
 * existing email address but registered with another provider tries to authenticate
 * with a social sign in method. First user has to do log in with the provider it was previously
 * authenticated and then bind the new social provider that he was trying to use for the first time.
 */
class SignInPasswordAndBindSocialActivity : AuthActivity() {

    override val viewBinding: ActivitySigninPasswordAndConnectSocialBinding by viewBindingActivity(ActivitySigninPasswordAndConnectSocialBinding::inflate)
    override val viewModel: SocialBindViewModel by viewModels()

    override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

    override fun observeViewModel() {
        super.observeViewModel()
        // Any event from the view model leads to navigation; the event's value is not looked at.
        // (The bind's result: the screen's view state also carries the sign-in's loading.)
        viewModel.socials.observe(this) {
            navigateAfterSignIn()
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // A Firebase user, the social one being bound, must already be signed in. Without one the
        // activity closes. The return skips the rest of the setup, which finish() alone would not
        // stop.
        FirebaseAuth.getInstance().currentUser?.let { user ->
            bindUserInfo(user)
        } ?: run {
            finish()
            return
        }

        //region Setup password edit text
        with(viewBinding.passwordEditText) {
            requestFocus()

            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = Unit

                override fun beforeTextChanged(
                    s: CharSequence?, start: Int, count: Int, after: Int
                ) = Unit

                override fun onTextChanged(
                    text: CharSequence?, start: Int, before: Int, count: Int
                ) {
                    // This uses the same sign-in rule as the plain password screen and toggles the
                    // bind button instead.
                    if (InputValidator.isValidSignIn(text)) {
                        viewBinding.bindButton.isEnabled = true
                        FieldValidator.clearError(this@with)
                    } else {
                        viewBinding.bindButton.isEnabled = false
                        FieldValidator.showError(
                            this@with, viewBinding.passwordLayout,
                            getString(R.string.signin_password_activity_password_invalid)
                        )
                    }
                }
            })

            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_GO -> {
                        // GO starts the bind only while the button is enabled.
                        if (viewBinding.bindButton.isEnabled) {
                            viewBinding.bindButton.performClick()
                        }
                    }
                }
                false
            }
        }
        //endregion

        //region Setup buttons
        viewBinding.forgotButton.setOnClickListener {
            startActivity(ForgotPasswordActivity.newForgotPasswordIntent(applicationContext, false))
        }
        //endregion
    }

    override fun getTitleText(): String =
        getString(R.string.fui_signin_signout).uppercase()

    override fun getAuthViewModel(): AuthViewModel = viewModel

    override fun isFeatureEnabled(): Boolean = true

    /**
     * Called when the user signed in with email and password: stores the user and
     * binds the social account with the Firebase id token.
     * @param currentUser The signed in user.
     */
    override fun onUserSignedIn(currentUser: CardStore) {
        // The user is stored before the token request, so it stays set even if binding later
        // fails.
        AppState.setCurrentUser(currentUser)
        // With forceRefresh false, Firebase returns the cached id token unless it has expired. If
        // there is no Firebase user, only the loading state is cleared, and there is neither
        // navigation nor a message.
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.run {
            addOnCompleteListener { task ->
                task.takeIf { it.isSuccessful }?.result?.token?.let {
                    viewModel.bindSocialAccount(it)
                } ?: run {
                    Toast.makeText(
                        applicationContext,
                        R.string.connect_social_fail,
                        Toast.LENGTH_LONG
                    ).show()
                    navigateAfterSignIn()
                }
            }
        } ?: run {
            setLoading(false)
        }
    }

    override fun onInvalidCredentials(error: ApiError) {
        FieldValidator.showError(
            viewBinding.passwordEditText, viewBinding.passwordLayout, error.message
        )
    }

    /**
     * Bind user information required to connect the social provider.
     * @param fUser FirebaseUser -> Social user.
     */
    private fun bindUserInfo(fUser: FirebaseUser) {
        // The bind button gets its listener only when an email is found, so without one a tap does
        // nothing.
        AuthUtils.getEmail(fUser)?.let { email ->
            viewBinding.emailText.text = email

            viewBinding.bindButton.setOnClickListener {
                viewModel.signIn(
                    email, viewBinding.passwordEditText.text.toString()
                )
            }
        }

        fUser.photoUrl?.let {
            ImageLoader.load(it, viewBinding.avatarImage)
        }

        // The first known provider decides the icon
        for (userInfo in fUser.providerData) {
            Log.d(getLogTag(), "userInfo.providerId = " + userInfo.providerId)
            // Other provider ids are skipped. If none match, the icon keeps what the layout sets.
            when (userInfo.providerId) {

                "facebook.com" -> {
                    viewBinding.providerIcon.setImageResource(R.drawable.ic_facebook_circle)
                    break
                }
                "google.com" -> {
                    viewBinding.providerIcon.setImageResource(R.drawable.ic_google_circle)
                    break
                }
                "apple.com" -> {
                    viewBinding.providerIcon.setImageResource(R.drawable.ic_apple_circle)
                    break
                }
            }
        }
    }

    companion object {

        private val className: String = SignInPasswordAndBindSocialActivity::class.java.simpleName

        /**
         * Method that generates an intent to start the [SignInPasswordAndBindSocialActivity].
         * @param context The caller.
         * @param clearStack Passed on to [newActivityInstance].
         * @return The [Intent] that will start the [SignInPasswordAndBindSocialActivity] activity.
         */
        fun createIntent(context: Context?, clearStack: Boolean): Intent =
            newActivityInstance(
                context,
                clearStack,
                SignInPasswordAndBindSocialActivity::class.java
            )

        fun newIntent(context: Context?, clearStack: Boolean): Intent = createIntent(context, clearStack)
    }
}
