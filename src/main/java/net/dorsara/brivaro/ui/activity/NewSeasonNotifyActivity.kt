package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BrivaroApp
import unnamed.CardRepository
import net.dorsara.brivaro.databinding.ActivityNewSeasonNotifyBinding
import net.dorsara.brivaro.domain.ApiError
import unnamed.ResetSeasonService
import unnamed.ErrorDialog
import net.dorsara.brivaro.ui.lazyExtra
import net.dorsara.brivaro.ui.viewmodel.NewSeasonNotifyViewModel
import net.dorsara.simplerestclienthandler.base.ARRenderer
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback

/**
 * New-season screen. Back presses are ignored, so the user leaves through pick-for-me, auto-pick
 * or a successful reset.
 */
class NewSeasonNotifyActivity : BaseViewBindingActivity() {
    companion object {
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_CONTENT = "EXTRA_CONTENT"

        fun createIntent(fromActivity: Context, newTask: Boolean, title: String, content: String): Intent {
            return createLaunchIntent(fromActivity, newTask, NewSeasonNotifyActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_CONTENT, content)
        }
    }

    override val viewBinding by viewBindingActivity(ActivityNewSeasonNotifyBinding::inflate)

    override val viewModel by viewModels<NewSeasonNotifyViewModel>()

    private val title by lazyExtra<String>(EXTRA_TITLE, "")

    private val content by lazyExtra<String>(EXTRA_CONTENT, "")

    override fun isFeatureEnabled() = false

    override fun getTitleText() = getString(R.string.newSeasonActivityToolbarTitle)

    override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

    override fun setupViews(savedInstanceState: Bundle?) = viewBinding.run {
        textViewTitle.text = title
        textViewContent.text = content

        buttonPickForMe.setOnClickListener {
            with(BrivaroApp) {
                // Both pick paths set screenIndex to 0 before starting their flow.
                screenIndex = 0
            }

            // The tap does nothing until the view model has published a goldbox status; while the
            // value is null the click is a no-op.
            viewModel.goldboxAvailable().value?.let { goldboxStatus ->
                startActivity(GoldboxStepsActivity.createIntent(this@NewSeasonNotifyActivity, false, goldboxStatus))
            }
        }

        buttonAutoPick.apply {
            setOnClickListener {
                with(BrivaroApp) {
                    screenIndex = 0
                }

                startActivity(NewSeasonPickForMeActivity.createIntent(this@NewSeasonNotifyActivity, false))
            }

            // Auto-pick visibility follows the current card's hidden flag. With no current card,
            // the button keeps its layout visibility.
            CardRepository.currentCard()?.let { accessToken ->
                visibility = if (accessToken.isHidden()) View.GONE else View.VISIBLE
            }
        }

        buttonReset.setOnClickListener(::onResetClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs on every creation, so a recreated activity loads again even though the view
        // model is kept.
        viewModel.load()
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.goldboxAvailable().observe(this, Observer { goldboxUiStatus ->
            goldboxUiStatus?.let {
                // Only a finished check that found the user ineligible opens the error screen.
                // Incomplete or eligible statuses are ignored.
                if (it.complete && !it.eligible) {
                    startActivity(
                        InfluencerBoxErrorActivity.createIntent(applicationContext, false, it.message)
                    )
                }
            }
        })
    }

    override fun onBackPressed() {
        // Disable default behaviour.
    }

    private fun onResetClick(@Suppress("UNUSED_PARAMETER") v: View) {
        resetNewSeasonApi()
    }

    private fun resetNewSeasonApi() {
        FirebaseCrashlytics.getInstance().log("Reset new season API.")

        // disableView and enableView wrap the request in the progress dialog. Success closes this
        // screen. The error dialog's retry reruns this whole method, which builds a fresh
        // callback.
        val buttonStateCallback = object : ButtonStateCallback<Any, ApiError>() {
            override fun onSuccess(response: Any) {
                finish()
            }

            override fun onError(obj: ApiError?) {
                handleError(obj, ErrorDialog("resetNewSeasonNotify") { resetNewSeasonApi() })
            }

            override fun enableView() {
                dismissProgressDialog()
            }

            override fun disableView() {
                showProgressDialog()
            }
        }

        ResetSeasonService.reset(ARRenderer(buttonStateCallback, ResetSeasonService.instance()), tag)
    }
}
