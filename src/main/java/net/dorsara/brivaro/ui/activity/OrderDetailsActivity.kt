package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivaro.utils.viewBinding
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityOrderDetailBinding
import net.dorsara.brivaro.ui.adapter.OrderDetailAdapter3
import net.dorsara.brivaro.ui.adapter.ReturnHistoryAdapter
import net.dorsara.brivaro.ui.extra
import net.dorsara.brivaro.util.ItemCallback
import unnamed.CardFormatter
import unnamed.OrderDetail
import unnamed.OrderViewModel
import unnamed.ReturnHistoryItem

class OrderDetailsActivity : BaseViewBindingActivity() {

    override val viewBinding by viewBinding(ActivityOrderDetailBinding::inflate)
    override val viewModel by viewModels<OrderViewModel>()

    /**
     * Falls back to an empty id when the extra is absent. createIntent is what supplies it.
     */
    private val orderId by extra(EXTRA_ORDER_ID, "")

    private val orderSummaryAdapter = OrderDetailAdapter3()
    private var returnsAdapter = ReturnHistoryAdapter(object: ItemCallback<ReturnHistoryItem>() {
        override fun onItemClick(item: ReturnHistoryItem) {
            startActivity(
                ReturnOrderDetailActivity.newIntent(this@OrderDetailsActivity, false, item.mReturnOrderId)
            )
        }
    })

    /**
     * Registration happens during field initialisation because AndroidX rejects
     * registerForActivityResult once the activity has reached STARTED.
     */
    private val returnOrderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onReturnResult(it)
    }

    override fun getTitleStringRes(): String = getString(R.string.orderDetailActivity_toolbarTitle)

    override fun setupViews(savedInstanceState: Bundle?) {
        setupSummaryList()
        setupReturnsList()
        viewBinding.returnButton.setOnClickListener { onReturnClick(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loaded once per creation rather than on every resume. Later reloads happen only after a
        // successful return.
        viewModel.loadOrder(orderId = orderId)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        with(viewModel) {
            orderDetail.observe(this@OrderDetailsActivity) {
                renderOrderDetail(it)
            }
        }
    }

    private fun setupSummaryList() {
        viewBinding.summaryRecycler.also { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(this)
            // The list does not dispatch nested scrolling, so scrolling is left to the container
            // around it.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.adapter = orderSummaryAdapter
        }
    }

    private fun setupReturnsList() {
        viewBinding.returnsRecycler.also {
            it.layoutManager = LinearLayoutManager(this)
            it.isNestedScrollingEnabled = false
            it.adapter = returnsAdapter
        }
    }

    private fun onReturnClick(view: View) {
        val orderDetail = viewModel.orderDetail.value
        val intent = ReturnOrderActivity.createIntent(this, false, orderDetail)

        returnOrderLauncher.launch(intent)
    }

    private fun onReturnResult(result: ActivityResult) {
        // A cancelled or failed return leaves the displayed detail untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.loadOrder(orderId)
        }
    }

    private fun renderOrderDetail(orderDetail: OrderDetail) {
        orderSummaryAdapter.setData(orderDetail.orderDetailItemList)
        returnsAdapter.setData(orderDetail.returnHistory)

        with(viewBinding) {
            // Enabled and clickable follow the same flag, so the button's state is decided only by
            // the loaded order.
            returnButton.isEnabled = orderDetail.isAllowedToReturn
            returnButton.isClickable = orderDetail.isAllowedToReturn
            itemsTotalText.text = CardFormatter.formatPrice(orderDetail.itemsTotal)
            // The coupon discount and blings use formatAmount, while the other totals use
            // formatPrice.
            couponDiscountText.text = CardFormatter.formatAmount(orderDetail.couponDiscount)
            blingsText.text = CardFormatter.formatAmount(orderDetail.blings)
            shippingCostText.text = CardFormatter.formatPrice(orderDetail.shippingCost)
            taxText.text = CardFormatter.formatPrice(orderDetail.tax)
            grandTotalText.text = CardFormatter.formatPrice(orderDetail.grandTotal)
        }
    }

    companion object {

        private const val EXTRA_ORDER_ID = "EXTRA_ORDER_ID"

        fun createIntent(context: Context?, isFullScreen: Boolean, orderId: String): Intent {
            return newActivityInstance(context, isFullScreen, OrderDetailsActivity::class.java)
                .putExtra(EXTRA_ORDER_ID, orderId)
        }
    }
}
