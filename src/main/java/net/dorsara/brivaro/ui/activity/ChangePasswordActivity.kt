/*
 * Lets the user change their password using three fields: current, new and confirmation. Every
 * text change runs that field's validator, which adds the field to filledFields or removes it,
 * then recomputes the toolbar check icon; the icon is enabled only while all three fields are in
 * the list. Submitting, from the toolbar button or from the IME next action while the icon is
 * enabled, sends the current and new passwords to the view model. A UserResponse result closes the
 * screen with a toast. Error codes for the current or new password show the server message under
 * the matching field, and other errors go to the base handler.
 */
package net.dorsara.brivaro.ui.activity

import unnamed.ApiErrorCode
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityChangePasswordBinding
import unnamed.ApiClient
import unnamed.ApiError
import unnamed.ChangePasswordViewModel
import unnamed.CommonUtils
import unnamed.ErrorDialog
import net.dorsara.brivaro.ui.activity.FieldValidator
import unnamed.UserResponse

class ChangePasswordActivity : ViewDelegateActivity() {

    /**
     * Fields that currently pass validation. markFieldValid checks contains before adding, so each
     * view appears at most once, and a size of 3 means all three password fields passed.
     */
    private val filledFields = ArrayList<View>()

    override val viewBinding by viewBindingActivity(ActivityChangePasswordBinding::inflate)

    override val viewModel: ChangePasswordViewModel by viewModels()

    private val editorActionListener =
        TextView.OnEditorActionListener { v, actionId, event ->
            onEditorAction(
                v,
                actionId,
                event
            )
        }

    /**
     * Lazy so the lookup happens on first use; it throws if toolbar is still null then.
     * setupToolbar is the first code in this class to read it, right after addToolbarButton.
     */
    private val checkIconLazy = lazy {
        toolbar!!.findViewById<ImageView>(
            R.id.toolbar_rightIconCheck
        )
    }

    private val checkIcon: ImageView
        get() = checkIconLazy.value

    override fun getTitleText(): String =
        getString(R.string.mySettingsFragment_change_password).uppercase()

    override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

    /**
     * A null error is ignored entirely. The two field-specific codes only mark the field with the
     * server message and skip the base handler; every other code goes to the base handler and then
     * resets the soft input mode.
     */
    override fun onError(error: ApiError?, pendingTask: ErrorDialog?) {
        if (error != null) {
            when (ApiErrorCode.from(error.errorCode())) {
                ApiErrorCode.CURRENT_PASSWORD_INVALID -> FieldValidator.showError(
                    viewBinding.currentPasswordEditText,
                    viewBinding.currentPasswordErrorView,
                    error.errorMessage()
                )
                ApiErrorCode.NEW_PASSWORD_INVALID -> FieldValidator.showError(
                    viewBinding.newPasswordEditText,
                    viewBinding.newPasswordErrorView,
                    error.errorMessage()
                )
                else -> {
                    super.onError(error, pendingTask)
                    setSoftInputModeDefault()
                }
            }
        }
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        viewBinding.apply {

            currentPasswordEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateCurrentPassword()
                }

                override fun afterTextChanged(s: Editable?) {}

            })
            currentPasswordEditText.setOnEditorActionListener(editorActionListener)
            showSoftInput2(currentPasswordEditText)

            newPasswordEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateNewPassword()
                }

                override fun afterTextChanged(s: Editable?) {}
            })

            newPasswordEditText.setOnEditorActionListener(editorActionListener)

            confirmPasswordEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    validateConfirmPassword()
                }

                override fun afterTextChanged(s: Editable?) {}

            })
            confirmPasswordEditText.setOnEditorActionListener(editorActionListener)

            // The string resource is parsed as HTML so that its markup renders as styled text.
            forgotPasswordTextView.text = Html.fromHtml(getString(R.string.forgot_password))
            forgotPasswordTextView.setOnClickListener(this@ChangePasswordActivity::onForgotPasswordClick)
        }
        setupToolbar()

    }

    /**
     * Only a UserResponse counts as success: the screen finishes and a short toast is shown using
     * the application context. Any other data type is ignored.
     */
    override fun onSuccess(data: Any?) {
        (data as? UserResponse)?.apply {
            finish()
            Toast.makeText(applicationContext, R.string.change_password_activity_successfully, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupToolbar() {
        addToolbarButton(R.layout.layout_toolbar_main_action, this::onSubmitClick)
        // Starts disabled because no field has been validated yet, so filledFields is empty.
        checkIcon.isEnabled = false
    }

    private fun onSubmitClick(v: View) {
        submitChangePassword()
    }

    private fun onForgotPasswordClick(v: View) {
        startActivity(ForgotPasswordActivity.newForgotPasswordIntent(applicationContext, false))
    }

    /**
     * Changing the new password can make an existing confirmation stale, so a non-empty
     * confirmation is rechecked against it, and an empty one is marked invalid. For example, if
     * the new password and the confirmation are both "abc1" and the new password then becomes
     * "abc12", the confirmation is removed from filledFields and the icon turns off.
     */
    private fun validateNewPassword() {
        viewBinding.apply {
            if (CommonUtils.isValidNewPassword(newPasswordEditText.text)) {
                markFieldValid(newPasswordEditText)
                FieldValidator.clearError(newPasswordEditText)
            } else {
                markFieldInvalid(newPasswordEditText)
                FieldValidator.showError(newPasswordEditText, newPasswordErrorView, getString(R.string.setup_password_activity_error_msg))
            }
            if (confirmPasswordEditText.text.isNotEmpty())
                validateConfirmPassword()
            else
                markFieldInvalid(confirmPasswordEditText)
        }
    }

    private fun validateCurrentPassword() {
        viewBinding.apply {
            // The current password is checked with the sign-in rule isValidPassword, not the
            // new-password rule, and checking it has no effect on the other two fields.
            if (CommonUtils.isValidPassword(currentPasswordEditText.text)) {
                markFieldValid(currentPasswordEditText)
                FieldValidator.clearError(currentPasswordEditText)
            } else {
                markFieldInvalid(currentPasswordEditText)
                FieldValidator.showError(currentPasswordEditText, currentPasswordErrorView, getString(R.string.signin_password_activity_password_invalid))
            }
            updateSubmitButton()
        }
    }

    private fun submitChangePassword() {
        viewBinding.apply {
            // Sends the raw texts; the confirmation is never sent and serves only to gate the
            // check icon.
            viewModel.changePassword(currentPasswordEditText.text.toString(), newPasswordEditText.text.toString())
        }
    }

    private fun validateConfirmPassword() {
        viewBinding.apply {
            // Compares contents, so two empty fields count as matching and mark the confirmation
            // valid.
            if (TextUtils.equals(confirmPasswordEditText.text, newPasswordEditText.text)) {
                markFieldValid(confirmPasswordEditText)
                FieldValidator.clearError(confirmPasswordEditText)
            } else {
                markFieldInvalid(confirmPasswordEditText)
                FieldValidator.showError(confirmPasswordEditText, confirmPasswordErrorView, getString(R.string.signUpActivity_errorInvalidRepeatPassword))
            }
            updateSubmitButton()
        }
    }

    /**
     * Called after every add or remove, so the icon always follows the current size of
     * filledFields.
     */
    private fun updateSubmitButton() {
        checkIcon.isEnabled = allFieldsValid()
    }

    // current, new and confirmation password fields
    private fun allFieldsValid(): Boolean = filledFields.size == 3

    private fun markFieldValid(view: View) {
        if (!filledFields.contains(view)) {
            filledFields.add(view)
        }
        updateSubmitButton()
    }

    private fun markFieldInvalid(view: View) {
        if (filledFields.contains(view)) {
            filledFields.remove(view)
        }
        updateSubmitButton()
    }

    /**
     * Submits only while the icon shows every field valid. Returning false leaves the action
     * unconsumed, so the system still performs its default handling, such as moving focus.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // 5 is the IME "next" action
        if (actionId == 5 && checkIcon.isEnabled) {
            submitChangePassword()
        }
        return false
    }

    companion object {

        /**
         * clearBackstack is passed unchanged to IntentFactory.buildIntent.
         */
        fun createIntent(fromActivity: Context, clearBackstack: Boolean): Intent {
            return IntentFactory.buildIntent(
                fromActivity,
                clearBackstack,
                ChangePasswordActivity::class.java
            )
        }

    }
}
