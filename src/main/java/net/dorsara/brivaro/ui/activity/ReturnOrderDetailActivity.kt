/*
 * Shows one return, loaded by the id passed in the intent: onCreate asks ReturnViewModel to load
 * it, observeViewModel binds each liveData emission into the item list and summary views, and the
 * view-order button reads the order id from the latest loaded value. A pending return hides the
 * refund block and shows a pending notice; any other return fills in the refund amounts and
 * method.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityReturnOrderDetailBinding
import net.dorsara.brivaro.ui.adapter.ReturnDetailAdapter
import net.dorsara.brivaro.ui.component.DynamicLinearLayoutManager
import net.dorsara.brivaro.ui.extra
import net.dorsara.brivaro.util.TimeUtils
import unnamed.FormatUtils
import unnamed.OrderResult
import unnamed.ReturnViewModel

internal class ReturnOrderDetailActivity : BaseViewBindingActivity() {

    override val viewBinding: ActivityReturnOrderDetailBinding by viewBindingActivity(ActivityReturnOrderDetailBinding::inflate)

    override val viewModel: ReturnViewModel by viewModels()

    private val returnId: String by extra(EXTRA_RETURN_ID, "")

    private var itemsAdapter = ReturnDetailAdapter()

    private fun setupRecycler() {
        viewBinding.idRvReturnItems.apply {
            layoutManager = DynamicLinearLayoutManager(this@ReturnOrderDetailActivity)
            isNestedScrollingEnabled = false
            adapter = itemsAdapter
        }
    }

    private fun bindDetail(returnDetail: OrderResult) {
        // Replaces the adapter's whole list on every emission, so a reload shows only the newest
        // items.
        itemsAdapter.data = returnDetail.mReturnDetailItemList
        viewBinding.apply {
            idTvReturnDate.text = TimeUtils.formatTimestamp(returnDetail.mDate, "MM/dd/yyyy")
            when {
                // The two views are switched together, so exactly one of the refund details and
                // the pending notice is visible.
                returnDetail.isPending() -> {
                    idLlRefundDetails.visibility = View.GONE
                    idTvPendingRefund.visibility = View.VISIBLE
                }
                else -> {
                    idLlRefundDetails.visibility = View.VISIBLE
                    idTvSubtotal.text = FormatUtils.formatCurrency(returnDetail.mSubtotal)
                    idTvShippingCost.text = FormatUtils.formatCurrency(returnDetail.mShippingCost)
                    idTvItemCount.text = FormatUtils.formatAmount(returnDetail.mItemCount)
                    idTvRefundMethod.text = returnDetail.mRefundMethod
                    // mRefund goes through java.lang.Float.valueOf before formatting, while the
                    // other amounts are passed in directly.
                    idTvRefundTotal.text = FormatUtils.formatCurrency(java.lang.Float.valueOf(returnDetail.mRefund).toFloat())
                    idTvPendingRefund.visibility = View.GONE
                }
            }
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.returnOrderDetailActivity_toolbarTitle)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        setupRecycler()
        viewBinding.idBtnViewOrder.setOnClickListener {
            // Before the first load liveData has no value and the click does nothing.
            viewModel.liveData.value?.mOrderId?.let {
                startActivity(OrderDetailsActivity.newIntent(this, false, it))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs on every onCreate, including after the activity is recreated, so the detail is
        // requested again each time.
        viewModel.loadReturnDetail(returnId)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.liveData.observe(this) {
            bindDetail(it)
        }
    }

    companion object {

        private const val EXTRA_RETURN_ID = "EXTRA_RETURN_ID"

        fun newIntent(from: Context?, addToBackStack: Boolean, returnId: String): Intent {
            return newActivityInstance(from, addToBackStack, ReturnOrderDetailActivity::class.java)
                .putExtra(EXTRA_RETURN_ID, returnId)
        }
    }
}
