/*
 * Requests a password reset for the typed email through ForgotPasswordViewModel. The email is
 * trimmed and checked with TextValidator before any request is made. Progress and errors follow
 * the view model's view state. A sent event shows a toast and closes the screen.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import unnamed.ActivityForgotPasswordBinding
import unnamed.ForgotPasswordViewModel
import net.dorsara.brivaro.util.TextValidator
import unnamed.ViewState

/** Asks for the account's email and has the backend mail a password reset link to it. */
class ForgotPasswordActivity : BaseActivity() {

    private val viewBinding by viewBindingActivity(ActivityForgotPasswordBinding::inflate)
    private val viewModel: ForgotPasswordViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setupToolbar(true, getString(R.string.forgotPassword_title).uppercase())

        viewBinding.sendButton.setOnClickListener {
            val email = viewBinding.emailEditText.text.toString().trim()
            // An address that fails the check sends nothing and marks the field with an error
            // message instead.
            if (TextValidator.isValid(email)) {
                viewModel.sendResetLink(email)
            } else {
                viewBinding.emailEditText.error = getString(R.string.enter_email_activity_invalid_email_msg)
            }
        }

        viewModel.viewState.observe(this) { state ->
            when (state) {
                is ViewState.Loading -> showProgressDialog()
                is ViewState.Error -> {
                    dismissProgressDialog()
                    // state.retry is passed on so the base handler can run the request again.
                    baseErrorHandler(state.error, state.retry)
                }
                else -> dismissProgressDialog()
            }
        }
        viewModel.sent.observe(this) {
            // The application context keeps the toast showing after finish ends this activity.
            Toast.makeText(applicationContext, R.string.forgotPassword_sent, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    companion object {
        fun newForgotPasswordIntent(context: Context, clearTask: Boolean): Intent =
            createLaunchIntent(context, clearTask, ForgotPasswordActivity::class.java)
    }
}
