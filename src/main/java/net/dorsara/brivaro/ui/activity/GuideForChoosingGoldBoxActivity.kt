/*
 * Shows a title and a message taken from intent extras. It also offers a button that starts the
 * goldbox steps in congrats mode, and a retry button that calls the view model. When the view
 * model's noWorriesRequested emits, the screen opens NoWorriesActivity and finishes itself. The
 * full-page progress layout is returned as the default view, and back presses are ignored.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.application.BrivaroApp
import net.dorsara.brivaro.databinding.ActivityGuideForChoosingGoldBoxBinding
import net.dorsara.brivaro.ui.ActivityExtras
import unnamed.GuideForChoosingGoldBoxViewModel
import unnamed.WindowInsetsHelper

class GuideForChoosingGoldBoxActivity : BaseViewBindingActivity() {

    private val viewBindingDelegate =
        viewBindingActivity(ActivityGuideForChoosingGoldBoxBinding::inflate)

    override val viewModel: GuideForChoosingGoldBoxViewModel by viewModels()

    /**
     * Both extras are given an empty string as their default, so extras that are absent leave the
     * subtitle or message blank.
     */
    private val titleDelegate = ActivityExtras.extra(this, "EXTRA_TITLE", "")
    private val contentDelegate = ActivityExtras.extra(this, "EXTRA_CONTENT", "")

    private fun onStartGoldboxClick(view: View?) {
        // Stores origin 1 in app-wide state before opening the steps screen with the congrats
        // extra set.
        BrivaroApp.goldboxFlowOrigin = 1
        startActivity(GoldboxStepsActivity.newCongratsIntent(applicationContext, false))
    }

    private fun onRetryClick(view: View?) {
        viewModel.retry()
    }

    /**
     * The emitted value is not read: every emission, whether true, false or null, opens
     * NoWorriesActivity and finishes this screen.
     */
    private fun onNoWorriesRequested(requested: Boolean?) {
        startActivity(NoWorriesActivity.createIntent(applicationContext, false))
        finish()
    }

    private val content: String by contentDelegate
    private val title: String by titleDelegate

    override fun getDefaultView(): View {
        // Returns the progress layout from the included binding as the view the base class uses by
        // default.
        return viewBinding.layoutProgressBar.fullPageProgressLayout
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        WindowInsetsHelper.applyWindowInsets(this)

        viewBinding.apply {
            subtitle.text = title
            message.text = content

            getGoldBoxesButton.setOnClickListener(this@GuideForChoosingGoldBoxActivity::onStartGoldboxClick)
            retry.setOnClickListener(this@GuideForChoosingGoldBoxActivity::onRetryClick)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.noWorriesRequested.observe(this, this::onNoWorriesRequested)
    }

    override val viewBinding: ActivityGuideForChoosingGoldBoxBinding by viewBindingDelegate

    // Back navigation is disabled on this screen
    override fun onBackPressed() {}

    companion object {
        /** The name MainActivity uses for this companion. */
        val factory get() = this

        /**
         * Passes false for clearTask to newActivityInstance, unlike
         * GuideAfterCreatingStoreActivity.newIntent.
         */
        fun newIntent(fromActivity: Context, title: String, content: String): Intent {
            return newActivityInstance(fromActivity, false, GuideForChoosingGoldBoxActivity::class.java)
                .putExtra("EXTRA_TITLE", title)
                .putExtra("EXTRA_CONTENT", content)
        }
    }
}
