/*
 * Shows a read-only summary of the order passed in the arguments: the toolbar title, the items
 * from orderDetailItemList and the price lines taken from orderDetail. onViewCreated sets up the
 * toolbar, the list and the totals once, then shows an info snackbar. Nothing is recalculated
 * after that.
 */
package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivaro.utils.viewBindingFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.extra
import net.dorsara.brivaro.ui.activity.BaseActivity
import net.dorsara.brivaro.ui.adapter.GBOrderViewerAdapter
import net.dorsara.brivaro.util.SnackBarHelper
import unnamed.CardFormatter.formatAmount
import unnamed.CardFormatter.formatPrice
import unnamed.GbOrderViewerBinding
import unnamed.OrderDetail
import unnamed.SnackBarState

class GBOrderViewerFragment : BaseFragment(R.layout.activity_gb_order_viewer) {

    companion object {

        private val TAG = GBOrderViewerFragment::class.java.simpleName

        private val EXTRA_GB_ORDER_DETAIL = "EXTRA_GB_ORDER_DETAIL"

        /**
         * Returns fragment instance
         */
        fun newInstance(detail: OrderDetail): Fragment = GBOrderViewerFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_GB_ORDER_DETAIL, detail)
            }
        }
    }

    /**
     * Read from the arguments that newInstance writes under EXTRA_GB_ORDER_DETAIL.
     */
    private val orderDetail: OrderDetail by extra(EXTRA_GB_ORDER_DETAIL, OrderDetail())

    private val viewBinding by viewBindingFragment(GbOrderViewerBinding::bind)

    private fun setupToolbar() {
        (activity as? BaseActivity)?.run {
            setToolbarTitle(getString(R.string.orderDetailActivity_toolbarTitle_gold))
        }
    }

    private var adapter: GBOrderViewerAdapter? = null

    private fun setupRecycler() {
        val activity = this.activity ?: return

        // The item list is passed to the adapter once, at setup, and this fragment does not pass
        // it again.
        adapter = GBOrderViewerAdapter(activity, orderDetail.orderDetailItemList, null)
        viewBinding.orderItemsRecyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            isNestedScrollingEnabled = false
            adapter = this@GBOrderViewerFragment.adapter
        }
    }

    private fun bindOrderDetail() {
        viewBinding.run {

            itemsTotalText.text = formatPrice(orderDetail.itemsTotal)

            couponDiscountText.text = formatAmount(orderDetail.couponDiscount)

            shippingText.text = formatPrice(orderDetail.shippingCost)

            taxText.text = formatPrice(orderDetail.tax)

            // Visibility depends on handlingFee, while the amount and description shown come from
            // handlingFeeSettings; a handlingFee of 0 hides the whole group whatever the settings
            // hold.
            orderDetail.goldboxOrderDetail.let { goldboxOrderDetail ->
                if (goldboxOrderDetail.handlingFee > 0) {
                    handlingFeeGroup.visibility = View.VISIBLE

                    handlingFeeText.text =
                        formatPrice(goldboxOrderDetail.handlingFeeSettings.amount)

                    // The formatted description value is inserted into the localized format
                    // string.
                    handlingFeeDescriptionText.text = String.format(
                        getString(R.string.gbOrderDetailActivity_handllingFeeDesc)
                        , formatPrice(goldboxOrderDetail.handlingFeeSettings.description)
                    )
                } else {
                    handlingFeeGroup.visibility = View.GONE
                }
            }

            grandTotalText.text = formatPrice(orderDetail.grandTotal)
        }
    }

    //region Fragment Overrides

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupRecycler()
        bindOrderDetail()

        // The snackbar is shown each time the view is created, including when the view is created
        // again.
        activity?.let { activity ->
            SnackBarHelper.showFromSnackBar(
                activity,
                SnackBarState(SnackBarState.SnackBarModel.GB_ORDER_INFO, null)
            ).show()
        }
    }

    //endregion

}
