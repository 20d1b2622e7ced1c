package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityGbOrderBinding
import net.dorsara.brivaro.ui.extra
import net.dorsara.brivaro.ui.fragment.GBOrderReturnFragment
import net.dorsara.brivaro.ui.fragment.GBOrderViewerFragment
import unnamed.Analytics
import unnamed.OrderViewModel

/**
 * Activity in which GB order is managed
 */

class GBOrderActivity : BaseViewBindingActivity() {

    private val mainId by extra("main_id", "")

    override val viewBinding by viewBindingActivity(ActivityGbOrderBinding::inflate)

    override val viewModel: OrderViewModel by viewModels()

    override fun getDefaultView(): View = viewBinding.contentLayout.contentView
    override fun observeViewModel() {
        super.observeViewModel()
        // Every emission of the order replaces whatever fragment is in gbContainer. A confirmed or
        // canceled order gets the read-only viewer, and any other order gets the return screen.
        viewModel.order.observe(this) { order ->
            supportFragmentManager.beginTransaction().apply {
                if (order.isConfirmed || order.isCanceled){
                    replace(R.id.gbContainer, GBOrderViewerFragment.newInstance(order))
                } else {
                    // This is tracked only on the return path, and again on each emission of a
                    // non-final order.
                    Analytics.instance().track()
                    replace(R.id.gbContainer, GBOrderReturnFragment.newInstance(order))
                }
                commit()
            }
        }
    }

    override fun onInitState(savedInstanceState: Bundle?) {
    }

    override fun getTitleText(): String = getString(
        R.string.orderDetailActivity_toolbarTitle_gold
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every onCreate, so the order is loaded again whenever the activity is
        // recreated.
        viewModel.loadOrder(mainId)
    }

    companion object {

        fun createIntent(
            fromActivity: Context,
            finishCallingActivity: Boolean,
            orderId: String
        ): Intent {
            return newActivityInstance(
                fromActivity,
                finishCallingActivity,
                GBOrderActivity::class.java
            ).putExtra("main_id", orderId)
        }

    }

}
