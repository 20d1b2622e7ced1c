/*
 * Collects the password for an email handed over in the start intent and sends both to the view
 * model when the sign-in button is clicked or the keyboard's Go action fires. Each keystroke
 * re-checks the password, enabling the button or showing an inline error. The overrides give the
 * base activity its progress view, title and view model. Credential errors from the sign-in come
 * back through onInvalidCredentials and are shown on the same field.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivitySigninPasswordBinding
import net.dorsara.brivaro.ui.extra
import unnamed.ApiError
import unnamed.AuthViewModel
import net.dorsara.brivaro.ui.activity.FieldValidator
import unnamed.InputValidator
import unnamed.SignInPasswordViewModel

class SignInPasswordActivity : AuthActivity() {

    override val viewBinding: ActivitySigninPasswordBinding by viewBindingActivity(ActivitySigninPasswordBinding::inflate)
    /**
     * Read from the same "EXTRA_EMAIL" key that createIntent writes, so the two keys must stay
     * equal.
     */
    private val email by extra("EXTRA_EMAIL", "")
    override val viewModel: SignInPasswordViewModel by viewModels()

    override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

    override fun setupViews(savedInstanceState: Bundle?) {

        //region Email extra validation
        if (email.isEmpty()) {
            finish()
            // finish() does not stop this method, so the return keeps listeners from being set on
            // a screen that is closing.
            return
        }
        //endregion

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
                    // Runs on every change, so the button state always matches the latest text,
                    // and the error text is replaced or cleared each time.
                    if (InputValidator.isValidSignIn(text)) {
                        viewBinding.signInButton.isEnabled = true
                        FieldValidator.clearError(this@with)
                    } else {
                        viewBinding.signInButton.isEnabled = false
                        FieldValidator.showError(
                            this@with, viewBinding.passwordLayout,
                            getString(R.string.signin_password_activity_password_invalid)
                        )
                    }
                }
            })

            // Go only clicks the button when it is enabled, so an invalid password can't be
            // submitted from the keyboard.
            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    EditorInfo.IME_ACTION_GO -> {
                        if (viewBinding.signInButton.isEnabled) {
                            viewBinding.signInButton.performClick()
                        }
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs after this.
                false
            }
        }
        //endregion

        //region Setup buttons
        viewBinding.forgotButton.setOnClickListener {
            startActivity(ForgotPasswordActivity.newForgotPasswordIntent(applicationContext, false))
        }

        viewBinding.signInButton.setOnClickListener {
            // The password is read at click time rather than cached, so it is whatever the field
            // holds when the button is pressed.
            viewModel.signIn(email, viewBinding.passwordEditText.text.toString())
        }
        //endregion
    }

    override fun getTitleText(): String =
        getString(R.string.fui_continue_with_email).uppercase()

    /**
     * Shows the server's error message under the password field, using the same display the live
     * validation uses.
     */
    override fun onInvalidCredentials(error: ApiError) {
        FieldValidator.showError(
            viewBinding.passwordEditText, viewBinding.passwordLayout, error.message
        )
    }

    override fun getAuthViewModel(): AuthViewModel = viewModel

    override fun isFeatureEnabled(): Boolean = true

    companion object {

        private val className: String = SignInPasswordActivity::class.java.simpleName

        /**
         * Method that generates an intent to start the [SignInPasswordActivity].
         * @param context The caller.
         * @param clearStack Passed on to [newActivityInstance].
         * @param email String -> Email for sign in.
         * @return The [Intent] that will start the [SignInPasswordActivity] activity.
         */
        fun createIntent(context: Context?, clearStack: Boolean, email: String): Intent =
            newActivityInstance(context, clearStack, SignInPasswordActivity::class.java)
                .putExtra("EXTRA_EMAIL", email)
    }
}
