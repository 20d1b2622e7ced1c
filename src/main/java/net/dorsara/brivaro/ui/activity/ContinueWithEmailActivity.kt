/*
 * Collects an email address, keeps the continue button enabled only while the text passes
 * TextValidator, and passes the address to the view model's subscribe call on click. The text
 * present at click time is stored in submittedEmail. When handleAuthResult later receives a
 * GuideResponse, it opens the password sign-in screen for a registered address or the sign-up
 * screen otherwise. The keyboard's next action goes through the same button click, so both ways of
 * submitting share one enabled check.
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
import unnamed.GuideResponse
import net.dorsara.brivaro.databinding.ActivityContinueWithEmailBinding
import unnamed.NewsletterViewModel
import net.dorsara.brivaro.ui.activity.FieldValidator
import net.dorsara.brivaro.util.TextValidator

class ContinueWithEmailActivity : ViewDelegateActivity() {


  override val viewBinding by viewBindingActivity(ActivityContinueWithEmailBinding::inflate)
  private val emailViewModel by viewModels<NewsletterViewModel>()

  /**
   * Set on each click before subscribe is called, so the result handler uses the submitted address
   * even if the field was edited afterwards; it stays null until the first click.
   */
  private var submittedEmail: String? = null


  override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

  override fun isFeatureEnabled() = true


  override fun initViews(savedInstanceState: Bundle?) {
    viewBinding.emailEditText.run {
      requestFocus()

      addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          // Runs on every keystroke: an invalid value disables the button and shows the inline
          // error, and a valid one enables the button and clears the error.
          if (TextValidator.isValid(s)) {
            viewBinding.continueButton.isEnabled = true
            FieldValidator.clearError(viewBinding.emailEditText)
          } else {
            viewBinding.continueButton.isEnabled = false
            FieldValidator.showError(viewBinding.emailEditText, viewBinding.emailErrorView, getString(R.string.enter_email_activity_invalid_email_msg))
          }
        }

        override fun afterTextChanged(s: Editable?) {
        }
      })

      setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
          // Only a value the watcher accepted triggers the click, so the keyboard cannot submit
          // text the button would refuse.
          if (viewBinding.continueButton.isEnabled) {
            viewBinding.continueButton.performClick()
          }
        }
        // Returning false leaves the event unconsumed, so the default keyboard handling still
        // runs.
        return@setOnEditorActionListener false
      }
    }

    viewBinding.continueButton.setOnClickListener {
      val email = viewBinding.emailEditText.text.toString()
      submittedEmail = email
      viewModel.subscribe(email)
    }
  }


  /**
   * Exposes the NewsletterViewModel created by the viewModels delegate through the base class
   * property that the click handler calls subscribe on.
   */
  override val viewModel: NewsletterViewModel get() = emailViewModel


  override fun getTitleText(): String {
    return getString(R.string.fui_continue_with_email).uppercase()
  }

  override fun handleAuthResult(data: Any?) {
    // Results of any other type are ignored and start nothing.
    when (data) {
      is GuideResponse -> {
        // A registered email goes to sign-in and a new one to sign-up. The email is the value
        // captured at the click, falling back to the field if none was captured.
        val email = submittedEmail ?: viewBinding.emailEditText.text.toString()
        if (data.isRegistered()) {
          startActivity(
              SignInPasswordActivity.createIntent(
                  applicationContext,
                  false,
                  email
              )
          )
        } else {
          startActivity(
              SignUpPasswordActivity.createIntent(
                  applicationContext,
                  false,
                  email
              )
          )
        }
      }
    }
  }


  companion object Launcher {
    /** The name the email sign-in strategy reaches this companion by. */
    val launcher: Launcher get() = this

    private val tag = ContinueWithEmailActivity::class.java.simpleName

    fun createIntent(context: Context, flag: Boolean): Intent {
      return IntentFactory.createIntent(context, flag, ContinueWithEmailActivity::class.java)
    }
  }

}
