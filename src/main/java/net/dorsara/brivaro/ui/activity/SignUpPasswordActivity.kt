package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivitySetUpPasswordBinding
import net.dorsara.brivaro.ui.extra
import net.dorsara.brivaro.ui.activity.FieldValidator
import unnamed.InputValidator

/**
 * **SignUpPasswordActivity** is the activity responsible for allow the user
 * to set up a valid password.
 */
class SignUpPasswordActivity : BaseActivity() {

    /**
     * A password step for sign up. It only collects a password and passes it on, and creates no
     * account itself.
     */
    private val viewBinding by viewBindingActivity(ActivitySetUpPasswordBinding::inflate)
    /**
     * Defaults to "" when the extra is missing. Unlike sign in, nothing here checks it, and it is
     * passed on as is.
     */
    private val email by extra("EXTRA_EMAIL", "")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)

        setupView(savedInstanceState)
    }

    /**
     * Method in charge of initialize components and start process.
     * @param savedInstanceState Bundle -> Current [Activity] saved state.
     */
    private fun setupView(savedInstanceState: Bundle?) {

        //region Setup Toolbar
        setupToolbar(true, getString(R.string.setup_password_activity_title).uppercase())
        //endregion

        //region Setup EditText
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
                    // The new-password rule applies here, not the sign-in rule used on the sign-in
                    // screens.
                    if (InputValidator.isValidNewPassword(text)) {
                        viewBinding.continueButton.isEnabled = true
                        FieldValidator.clearError(this@with)
                    } else {
                        viewBinding.continueButton.isEnabled = false
                        FieldValidator.showError(
                            this@with, viewBinding.passwordLayout,
                            getString(R.string.setup_password_activity_error_msg)
                        )
                    }
                }
            })

            setOnEditorActionListener { _, actionId, _ ->
                when (actionId) {
                    // On this screen the keyboard action is NEXT, not GO, and it continues only
                    // while the input is valid.
                    EditorInfo.IME_ACTION_NEXT -> {
                        if (viewBinding.continueButton.isEnabled) {
                            viewBinding.continueButton.performClick()
                        }
                    }
                }
                false
            }
        }
        //endregion

        //region Setup buttons
        viewBinding.continueButton.setOnClickListener {
            // This activity is not finished, so going back from account creation returns here.
            startActivity(
                CreateAccountActivity.createIntentWithCredentials(
                    applicationContext, email, viewBinding.passwordEditText.text.toString()
                )
            )
        }
        //endregion
    }

    companion object {

        private val className: String = SignUpPasswordActivity::class.java.simpleName

        /**
         * Method that generates an intent to start the [SignUpPasswordActivity].
         * @param context The caller.
         * @param clearStack Passed on to [newActivityInstance].
         * @param email String -> Email of the new account.
         * @return The [Intent] that will start the [SignUpPasswordActivity] activity.
         */
        fun createIntent(context: Context?, clearStack: Boolean, email: String): Intent =
            newActivityInstance(context, clearStack, SignUpPasswordActivity::class.java)
                .putExtra("EXTRA_EMAIL", email)
    }
}
