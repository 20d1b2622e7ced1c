/*
 * Shows a checkable list of an order's items with a price summary and a payment card, and
 * recalculates the summary whenever the item selection, the chosen card or the coupon state
 * changes. applyCoupon disables the confirm button and asks CouponViewModel for a new calculation.
 * The observer in observeViewModel stores the returned items and coupon results and calls
 * bindCalResponse, which fills the totals and decides whether confirm is enabled again. The card
 * comes either from the order's creditCardId matched against the CardListLoader list, or from the
 * payment option screen. Confirming opens GBOrderKeepMindActivity, whose result code 3 reloads the
 * cards and triggers another calculation.
 */
package net.dorsara.brivaro.ui.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivaro.utils.viewBindingFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.extra
import net.dorsara.brivaro.ui.activity.BaseActivity
import net.dorsara.brivaro.ui.activity.CartPaymentOptionActivity
import net.dorsara.brivaro.ui.activity.GBOrderKeepMindActivity
import net.dorsara.brivaro.ui.adapter.GoldboxReturnListAdapter
import net.dorsara.brivaro.ui.component.ApplyCouponView
import net.dorsara.brivaro.util.SnackBarHelper
import unnamed.ApiError
import unnamed.CardFormatter.formatAmount
import unnamed.CardFormatter.formatCardNumber
import unnamed.CardFormatter.formatExpiry
import unnamed.CardFormatter.formatPrice
import unnamed.CardListLoader
import unnamed.CardRepository
import unnamed.CouponResult
import unnamed.CouponViewModel
import unnamed.CreditCard
import unnamed.ErrorDialog
import unnamed.GbCalcResult
import unnamed.GoldBoxOrderItem
import unnamed.OrderDetail
import unnamed.PaymentSummaryBinding
import unnamed.SnackBarState

class GBOrderReturnFragment : BaseScreenFragment(R.layout.activity_gb_order_return), ApplyCouponView.CouponListener {

    companion object {

        private val TAG = GBOrderReturnFragment::class.java.simpleName

        private val EXTRA_GB_ORDER_DETAIL = "EXTRA_GB_ORDER_DETAIL"

        /**
         * Returns fragment instance
         */
        fun newInstance(detail: OrderDetail): Fragment = GBOrderReturnFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_GB_ORDER_DETAIL, detail)
            }
        }
    }

    override val viewModel: CouponViewModel by viewModels()

    private val orderDetail: OrderDetail by extra(EXTRA_GB_ORDER_DETAIL, OrderDetail())

    private val viewBinding by viewBindingFragment(PaymentSummaryBinding::bind)

    /**
     * Last code passed to applyCoupon; item changes and the card screen resend it, and the confirm
     * screen receives it.
     */
    private var couponCode: String = ""

    /**
     * Coupon results from the latest calculation; they are handed to applyCouponView when a result
     * is bound, and onApplyCoupon clears them.
     */
    private var cards: List<CouponResult>? = null

    /**
     * Card whose number and expiry are shown; a card counts as usable only when its lastFour is
     * non-null.
     */
    private var selectedCard: CreditCard? = null

    /**
     * When true and the total is above zero, the payment row is shown and confirm needs a card
     * with lastFour; the order's creditCardId is sent to the confirm screen only while this is
     * true. It is set when the order has no card id, when the stored id is not in the loaded list,
     * and after result code 3.
     */
    private var couponApplied: Boolean = false

    private fun applyCoupon(orderId: String, coupon: String) {
        // Confirm stays disabled until bindCalResponse handles the new result, so it cannot be
        // pressed against totals from before the change.
        viewBinding.confirmButton.isEnabled = false
        couponCode = coupon
        viewModel.applyCoupon(orderId, coupon)
    }

    private val adapterCallback = object : GoldboxReturnListAdapter.OnItemCheckedListener {

        override fun onItemChanged(wrapper: GoldBoxOrderItem) {
            // Any check change recalculates with the code already in use, so the totals follow the
            // selected items.
            applyCoupon(orderDetail.orderId, couponCode)
        }
    }

    private var adapter: GoldboxReturnListAdapter? = null

    private fun setupRecycler() {
        val activity = this.activity ?: return

        adapter = GoldboxReturnListAdapter(activity, adapterCallback)
        viewBinding.orderItemsRecyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            isNestedScrollingEnabled = false
            adapter = this@GBOrderReturnFragment.adapter
        }
    }

    /**
     * Receives the payment option screen's result; on RESULT_OK the card returned under
     * "EXTRA_CARD_RET" replaces selectedCard.
     */
    private val cartPaymentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                this@GBOrderReturnFragment.selectedCard =
                    result.data?.getSerializableExtra("EXTRA_CARD_RET") as CreditCard
            }
            // Only a card with lastFour is written into orderDetail.creditCardId; otherwise the
            // previous id stays.
            this@GBOrderReturnFragment.selectedCard?.let { card ->
                if (card.lastFour != null) {
                    orderDetail.creditCardId = card.id
                }
            }
            // Recalculation runs for every result code, so cancelling the screen still refreshes
            // the summary and re-enables confirm.
            applyCoupon(orderDetail.orderId, couponCode)
        }

    private fun openPaymentOptions() {
        val context = this.context ?: return

        // A card with lastFour opens the screen on that card, and the return ends the method, so
        // the add-card screen below opens only when there is no such card.
        selectedCard?.let { card ->
            if (card.lastFour != null) {
                return cartPaymentLauncher.launch(
                    CartPaymentOptionActivity.createIntentForCard(
                        context,
                        card,
                        false
                    )
                )
            }
        }

        cartPaymentLauncher.launch(CartPaymentOptionActivity.createAddCardIntent(context, false))
    }

    /**
     * Handles the confirm screen's result; any code other than 3, or a result without data, is
     * ignored.
     */
    private val keepMindLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // result code 3 carries the PAYMENT_NOT_ACCEPTED message
            if (result.resultCode == 3) {
                result.data?.let { data ->
                    val errorMessage = data.getStringExtra("PAYMENT_NOT_ACCEPTED")
                    activity?.let { activity ->
                        SnackBarHelper.showError(activity, errorMessage, null, 0, null).show()
                    }
                    // The flag is set before reloading, so the next bind shows the card row and
                    // requires a card.
                    couponApplied = true
                    // clear is called before load, the same order the error retry in loadCards
                    // uses.
                    CardListLoader.instance.clear()
                    loadCards()
                }
            }
        }

    private fun openKeepMindScreen() {
        val context = this.context ?: return

        keepMindLauncher.launch(
            GBOrderKeepMindActivity.createIntent(
                context,
                false,
                orderDetail.orderId,
                orderDetail.creditCardId.takeIf { couponApplied },
                couponCode,
                viewModel.getSelectedIds()
            )
        )

    }

    /**
     * The couponCode parameter is the field's value at the time the result arrives, as passed by
     * the observer.
     */
    private fun bindCalResponse(calResponse: GbCalcResult, couponCode: String) {
        val viewBinding = this.viewBinding

        viewBinding.run {

            grandTotalText.text = formatPrice(calResponse.grandTotal)

            adapter?.let { adapter ->
                adapter.notifyDataSetChanged()
            }

            // A total of zero or less needs no card: grandTotal 0 hides the payment row and
            // enables confirm even with selectedCard null.
            if (calResponse.grandTotal <= 0) {
                paymentOptionLayout.visibility = View.GONE
                confirmButton.isEnabled = true
            } else {
                // When couponApplied is false, the payment row's visibility is left as it was and
                // confirm is enabled without checking the card.
                if (couponApplied) {
                    paymentOptionLayout.visibility = View.VISIBLE

                    selectedCard?.lastFour?.let { lastFour ->
                        selectedCard?.let { card ->
                            paymentOptionContentText.text =
                                formatCardNumber(lastFour, card.brand)

                            // The expiry text is set only while the fragment has a context;
                            // otherwise the earlier text remains.
                            context?.let { context ->
                                paymentOptionDateText.text =
                                    formatExpiry(
                                        context,
                                        card.expiryMonth, card.expiryYear
                                    )
                            }

                            paymentOptionContentText.visibility = View.VISIBLE
                            paymentOptionDateText.visibility = View.VISIBLE
                            paymentOptionErrText.visibility = View.GONE
                            confirmButton.isEnabled = true
                        }
                    } ?: run {
                        // Reached when selectedCard or its lastFour is null: with grandTotal 1200
                        // and no card, the error text shows and confirm stays disabled until a
                        // card is picked through the payment row.
                        paymentOptionContentText.text = ""
                        paymentOptionDateText.text = ""

                        paymentOptionContentText.visibility = View.GONE
                        paymentOptionDateText.visibility = View.GONE
                        paymentOptionErrText.visibility = View.VISIBLE
                        confirmButton.isEnabled = false
                    }
                } else {
                    confirmButton.isEnabled = true
                }
            }

            itemsTotalText.text = formatPrice(calResponse.itemsTotal)

            couponDiscountText.text = formatAmount(calResponse.couponDiscount)

            shippingText.text = formatPrice(calResponse.shipping)

            taxText.text = formatPrice(calResponse.tax)

            // The fee row appears only when the amount is above zero and the setting is enabled;
            // an amount of 0 hides it even when enabled.
            calResponse.handlingFeeSettings.let { handlingFeeSettings ->

                if (handlingFeeSettings.amount > 0 && handlingFeeSettings.isEnabled) {
                    handlingFeeGroup.visibility = View.VISIBLE

                    handlingFeeText.text = formatAmount(handlingFeeSettings.amount)

                    handlingFeeDescriptionText.text = String.format(
                        getString(R.string.gbOrderDetailActivity_handllingFeeDesc)
                        , formatPrice(handlingFeeSettings.description)
                    )
                } else {
                    handlingFeeGroup.visibility = View.GONE
                }
            }

            // The final charge line uses totalUncharge, not grandTotal.
            totalChargeText.text = formatPrice(calResponse.totalUncharge)

            // Uses the cards field, which the observer has already set from this same result.
            applyCouponView.showCouponResult(couponCode, this@GBOrderReturnFragment.cards)
        }
    }

    /**
     * Fetches the card list and, on success, picks the card matching orderDetail.creditCardId,
     * then recalculates with an empty coupon code.
     */
    private fun loadCards() {
        CardListLoader.instance.load(object : CardListLoader.Callback {
            override fun onError(error: ApiError) {
                (activity as? BaseActivity)?.handleError(error,
                    ErrorDialog("get Cards Info") {
                        // The retry clears the loader and calls loadCards again, so it goes
                        // through the same success path.
                        CardListLoader.instance.clear()
                        loadCards()
                    })
            }

            override fun onSuccess(cards: List<CreditCard>) {

                var selectCard = false

                // With a null creditCardId the loop is skipped and no card matches.
                orderDetail.creditCardId?.let { creditCardId ->
                    for (card in cards) {
                        if (card.id != null && card.id == creditCardId) {
                            selectedCard = card
                            selectCard = true
                            break
                        }
                    }
                }

                // Without a match, couponApplied becomes true and the card from
                // CardRepository.accessTokenProvider() is used; if that is null, a total above
                // zero shows the missing-card error.
                if (!selectCard) {
                    couponApplied = true
                    selectedCard = CardRepository.accessTokenProvider()?.card
                }
                // applyCoupon stores this empty code in couponCode, replacing any code kept there.
                applyCoupon(orderDetail.orderId, "")
            }
        })
    }

    //region CouponListener Overrides

    override fun onApplyCoupon(coupon: String) {
        // The stored coupon results are dropped, and the recalculation is sent with an empty code.
        cards = null
        applyCoupon(orderDetail.orderId, "")
    }

    override fun onRemoveCoupon(coupon: String) {
        // An empty code returns early without a recalculation.
        if (coupon.isEmpty()) return
        applyCoupon(orderDetail.orderId, coupon)
    }

    //endregion

    //region BaseScreenFragment Overrides

    override fun setupViews(savedInstanceState: Bundle?) {
        viewBinding.run {

            setupRecycler()
            paymentOptionLayout.setOnClickListener {
                openPaymentOptions()
            }

            applyCouponView.callback = this@GBOrderReturnFragment

            confirmButton.setOnClickListener {
                openKeepMindScreen()
            }
        }

        activity?.let { activity ->
            SnackBarHelper.showFromSnackBar(
                activity,
                SnackBarState(SnackBarState.SnackBarModel.GB_CONSIGNMENT_INFO)
            ).show()
        }
        // An order without a stored card loads the card list first, which then starts the
        // calculation; with a card id the calculation starts directly, and selectedCard stays null
        // until a card is picked.
        if (orderDetail.creditCardId == null) {
            couponApplied = true
            loadCards()
        } else {
            applyCoupon(orderDetail.orderId, "")
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each result refreshes the item list and stores the coupon results before binding, so
        // bindCalResponse sees this result's cards.
        viewModel.result.observe(viewLifecycleOwner) { result ->
            adapter?.data = result.gbOrderItems
            cards = result.couponResults
            bindCalResponse(result, couponCode)
        }
    }

    //endregion
}
