/*
 * Closes the signed-in account through CloseAccountViewModel once the user confirms in a dialog.
 * The overrides give the ScreenHelperActivity base its binding, view model, title and progress
 * view. The full-page progress layout is what getContainerView resolves to through getDefaultView.
 * When accountClosed turns true, MainActivity is started.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityCloseAccountBinding
import unnamed.CloseAccountViewModel

/**
 * Closes the signed-in user's account after a confirmation. Once closed, the session is cleared and
 * the app starts again from the main screen.
 */
class CloseAccountActivity : ScreenHelperActivity() {

    override val viewBinding by viewBindingActivity(ActivityCloseAccountBinding::inflate)

    override val viewModel: CloseAccountViewModel by viewModels()

    override fun getTitleText(): String = getString(R.string.closeAccountActivity_title)

    override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

    override fun setupViews(savedInstanceState: Bundle?) {
        viewBinding.closeAccountButton.setOnClickListener { confirmCloseAccount() }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Only a true value starts MainActivity; false does nothing, and this screen does not
        // finish itself here.
        viewModel.accountClosed.observe(this) { closed ->
            if (closed) startActivity(MainActivity.newInstance(applicationContext, true))
        }
    }

    private fun confirmCloseAccount() {
        // closeAccount runs only from the positive button. The negative button has no listener, so
        // it just dismisses the dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.closeAccountActivity_confirmMessage)
            .setPositiveButton(R.string.closeAccountActivity_closeButton) { _, _ -> viewModel.closeAccount() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    companion object {
        fun createIntent(fromActivity: Context, clearTop: Boolean): Intent =
            BaseActivity.createLaunchIntent(fromActivity, clearTop, CloseAccountActivity::class.java)
    }
}
