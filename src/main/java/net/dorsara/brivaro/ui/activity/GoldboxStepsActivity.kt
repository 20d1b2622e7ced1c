/*
 * Shows a paged walkthrough built from a GoldboxAvailable value. The value comes from the
 * launching intent when present, and is otherwise requested through the view model. onCreate
 * either writes the intent's value into viewModel.goldboxAvailable or calls loadGoldbox. The
 * observer registered in observeViewModel then builds the pager and indicator from each value it
 * receives. The click listener given to the adapter opens item selection and passes on whether
 * this screen was opened in the congrats flow. Companion factories build the launch intents and
 * set the goldbox and congrats extras.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityGoldboxStepsBinding
import net.dorsara.brivaro.ui.ActivityExtras
import net.dorsara.brivaro.ui.adapter.GoldboxStepsPagerAdapter
import unnamed.GoldboxAvailable
import unnamed.GoldboxStepsViewModel

class GoldboxStepsActivity : BaseViewBindingActivity() {

    private val viewBindingDelegate =
        viewBindingActivity(ActivityGoldboxStepsBinding::inflate)

    override val viewModel: GoldboxStepsViewModel by viewModels()

    /**
     * Delegate over the congrats-flow extra with false given as its default; isCongratsFlow below
     * reads through it.
     */
    private val congratsFlowDelegate = ActivityExtras.extra(this, "EXTRA_IS_IN_CONGRATS_CREATE_STORE_FLOW", false)

    private val backClickListener =
        View.OnClickListener { onSelectItemsClick(it) }

    /**
     * Returns true only when the intent holds a GoldboxAvailable under the extra key, after
     * storing it in the view model, which leads to setupPager through the observer. A null intent,
     * an absent extra or one of another type all return false, so onCreate falls back to
     * loadGoldbox. The return inside also exits this function, because also is inline.
     */
    private fun loadGoldboxFromIntent(): Boolean {
        (intent?.getSerializableExtra("EXTRA_GOLDBOX_AVAILABLE") as? GoldboxAvailable)
            ?.also {
                viewModel.goldboxAvailable.value = it
                return true
            }
        return false
    }

    private fun setupPager(gbAvailable: GoldboxAvailable) {
        // Builds a fresh adapter for the given goldbox, and binds the indicator to the pager once
        // the adapter is set.
        val pagerAdapter = GoldboxStepsPagerAdapter(this, gbAvailable, backClickListener)
        viewBinding.apply {
            pager.adapter = pagerAdapter
            indicator.setViewPager(pager)

            pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}

                override fun onPageSelected(position: Int) {
                    // The page indicator is hidden on the last page
                    pager.adapter?.let {
                        when(position) {
                            // Example: with 4 pages, selecting position 3 hides the indicator, and
                            // going back to position 2 shows it again.
                            it.count - 1 -> {
                                indicator.visibility = View.GONE
                            }

                            else -> {
                                indicator.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            })
        }
    }

    private fun onCloseClick(view: View?) {
        navigateBack()
    }

    private val isCongratsFlow: Boolean by congratsFlowDelegate

    /**
     * Forwards the congrats flag read from this activity's own extras; the false argument is
     * passed as it stands.
     */
    private fun onSelectItemsClick(view: View?) {
        startActivity(SelectItemsActivity.createCongratsFlowIntent(this, false, isCongratsFlow))
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        addToolbarImageButton(R.drawable.ic_close, this::onCloseClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The intent value takes precedence, so loadGoldbox runs only when no usable value was
        // supplied.
        if (!loadGoldboxFromIntent()) {
            viewModel.loadGoldbox()
        }
    }

    override fun getTitleText(): String = getString(R.string.goldBox_steps_mainTitle)

    override fun isFeatureEnabled(): Boolean = false

    override val viewBinding: ActivityGoldboxStepsBinding by viewBindingDelegate

    override fun observeViewModel() {
        super.observeViewModel()
        // Every goldboxAvailable value, whether it came from the intent or from loadGoldbox, runs
        // setupPager again.
        viewModel.goldboxAvailable.observe(this) { setupPager(it) }
    }

    companion object {
        fun newInstance(context: Context?, clearTask: Boolean): Intent {
            return newActivityInstance(context, clearTask, GoldboxStepsActivity::class.java)
        }

        /**
         * gbAvailable may be null; in that case loadGoldboxFromIntent finds no GoldboxAvailable
         * and the screen loads one instead.
         */
        fun newGoldboxIntent(context: Context?, clearTask: Boolean, gbAvailable: GoldboxAvailable?): Intent {
            return newInstance(context, clearTask)
                .putExtra("EXTRA_GOLDBOX_AVAILABLE", gbAvailable)
        }

        // Callers' names for newInstance and newGoldboxIntent, and for this companion.
        fun createIntent(context: Context?, clearTask: Boolean): Intent = newInstance(context, clearTask)

        fun createIntent(context: Context?, clearTask: Boolean, gbAvailable: GoldboxAvailable?): Intent =
            newGoldboxIntent(context, clearTask, gbAvailable)

        val intentFactory get() = this

        /**
         * Sets the congrats extra to true, which isCongratsFlow reads and forwards to
         * SelectItemsActivity.
         */
        fun newCongratsIntent(context: Context?, clearTask: Boolean): Intent {
            return newInstance(context, clearTask)
                .putExtra("EXTRA_IS_IN_CONGRATS_CREATE_STORE_FLOW", true)
        }
    }
}
