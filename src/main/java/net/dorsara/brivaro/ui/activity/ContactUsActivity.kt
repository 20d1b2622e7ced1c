/*
 * Sends a support message through ContactUsViewModel. The send button passes the trimmed subject
 * and message. The view state shows or hides a blocking progress dialog and passes errors, with
 * their retry, to the base handler. When the view model reports the message sent, a toast confirms
 * it and the screen closes.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import unnamed.ActivityContactUsBinding
import unnamed.ContactUsViewModel
import unnamed.ViewState

/** Lets a signed-in user write to support. */
class ContactUsActivity : BaseActivity() {

    private val viewBinding by viewBindingActivity(ActivityContactUsBinding::inflate)
    private val viewModel: ContactUsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        setupToolbar(true, getString(R.string.contactUs_title).uppercase())

        viewBinding.subjectEditText.setHint(R.string.contactUs_subject_hint)
        viewBinding.messageEditText.setHint(R.string.contactUs_message_hint)
        viewBinding.sendButton.setOnClickListener {
            val message = viewBinding.messageEditText.text.toString().trim()
            // An empty or all-blank message sends nothing and shows no error; the subject may be
            // empty.
            if (message.isNotEmpty()) {
                viewModel.send(viewBinding.subjectEditText.text.toString().trim(), message)
            }
        }

        // Any state other than Loading or Error, success included, hides the progress dialog.
        viewModel.viewState.observe(this) { state ->
            when (state) {
                is ViewState.Loading -> showProgressDialog()
                is ViewState.Error -> {
                    dismissProgressDialog()
                    baseErrorHandler(state.error, state.retry)
                }
                else -> dismissProgressDialog()
            }
        }
        viewModel.sent.observe(this) {
            // The application context keeps the toast alive after finish ends this activity.
            Toast.makeText(applicationContext, R.string.contactUs_sent, Toast.LENGTH_LONG).show()
            finish()
        }
    }

    companion object {
        fun newContactUsIntent(context: Context, clearTask: Boolean): Intent =
            createLaunchIntent(context, clearTask, ContactUsActivity::class.java)
    }
}
