/*
 * Runs a checkout screen that collects a shipping address, billing address, payment card, shipping
 * method and coupon, shows the priced order summary and submits the order through
 * GoldBoxPlaceOrderViewModel. Shipping methods come from CartManager.requestCartInfo, while prices
 * come from the view model's cartResponse LiveData. Every repricing trigger (a method pick, a
 * changed shipping area, a new card) goes through applyCoupon to viewModel.applyCoupon. The
 * response then flows through applyCartResponse into the total fields and on to
 * updateOrderSummary. BrivaroApp.goldBoxState picks the reload path, and the expired or closed
 * events set it to -1 and refetch the gold box status.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.AppPrefs
import net.dorsara.brivaro.application.BrivaroApp
import net.dorsara.brivaro.databinding.ActivityGoldboxPlaceOrderBinding
import net.dorsara.brivaro.ui.adapter.ShippingMethodAdapter
import net.dorsara.brivaro.ui.component.ApplyCouponView
import unnamed.AddressInfo
import unnamed.ApiError
import unnamed.AppState
import unnamed.Card
import unnamed.CartManager
import unnamed.CartResponse
import unnamed.CouponResult
import unnamed.ErrorDialog
import unnamed.GoldBoxPlaceOrderViewModel
import unnamed.HandlingFeeSettings
import unnamed.Option
import unnamed.PriceFormatter.formatFixedPrice
import unnamed.PriceFormatter.formatPrice
import unnamed.PriceFormatter.formatTax
import unnamed.PriceFormatter.formatTotal
import unnamed.SnackBarState

class GoldBoxPlaceOrderActivity : BaseViewBindingActivity(),
    ApplyCouponView.CouponListener {


    companion object {

        val TAG = GoldBoxPlaceOrderActivity::class.java.simpleName

        /** The request tag CartDetailsRequest names. */
        val defaultValue: String get() = TAG

        /**
         * Delegates to BaseActivity.createLaunchIntent with this class; newIntent returns the same
         * intent.
         */
        fun createIntent(context: Context, isLandingPage: Boolean): Intent {
            return BaseActivity.createLaunchIntent(
                context,
                isLandingPage,
                GoldBoxPlaceOrderActivity::class.java
            )
        }

        /** ReviewSelectionsActivity's name for createIntent. */
        fun newIntent(context: Context, isLandingPage: Boolean): Intent = createIntent(context, isLandingPage)
    }


    override val viewBinding by viewBindingActivity(ActivityGoldboxPlaceOrderBinding::inflate)
    override val viewModel: GoldBoxPlaceOrderViewModel by viewModels()

    /**
     * Stays null until fetchCartInfo or a user pick fills it; while null, applyCoupon sends
     * nothing and placeOrder returns without submitting.
     */
    private var selectedShippingMethod: Option? = null
    /**
     * Starts at 0, so the first loaded method list selects its first entry; updateOrderSummary
     * reapplies it to the adapter after every redraw.
     */
    private var selectedShippingIndex: Int = 0
    /**
     * These totals copy the last CartResponse; only applyCartResponse writes them, and
     * updateOrderSummary, placeOrder and the handling-fee row read them.
     */
    private var subtotal = 0f
    private var taxAmount = 0f
    private var couponType: String? = null
    private var shippingFee = 0f
    private var discountAmount = 0f
    private var orderTotal = 0f
    private var handlingFee: HandlingFeeSettings? = null
    /**
     * Only non-empty lists from applyCartResponse replace this, so a response without messages
     * keeps the previous coupon result on screen.
     */
    private var couponMessages: List<CouponResult>? = null

    override fun getTitleText(): String = getString(R.string.cartOthersActivity_toolbarTitle)

    override fun getDefaultView(): View {
        return viewBinding.layoutProgressBar.fullPageProgressLayout
    }

    private val shippingMethodListener = object : ShippingMethodAdapter.ShippingMethodListener {
        // Stores and highlights the pick, then reprices with the new method id and the current
        // coupon; the new totals arrive through the cartResponse observer.
        override fun onMethodSelected(shippingMethod: Option?, postion: Int) {
            selectedShippingMethod = shippingMethod
            selectedShippingIndex = postion
            shippingMethodAdapter.setSelectedPosition(selectedShippingIndex)
            applyCoupon(couponCode, shippingMethod?.id)
        }
    }
    private var shippingMethodAdapter: ShippingMethodAdapter = ShippingMethodAdapter(shippingMethodListener)
    /**
     * Read once when the activity is built and re-read after each cart response, so requests
     * follow the stored preference.
     */
    private var couponCode: String? = AppPrefs.getCouponCode()

    private val shippingAddressLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // 1. 获取最新的地址
                val newAddress = AppState.cardStore?.shippingAddress

                // 2. 获取旧的地址 (从 ViewModel 内存中获取)
                val oldAddress = viewModel.shippingAddress().value

                // The old address must be read before this assignment, which also fires the
                // observer that redraws both address views.
                viewModel.shippingAddress().value = newAddress

                // 3. 拦截判断逻辑
                if (oldAddress == null && newAddress == null) {
                    // 都没有地址，不更新
                    return@registerForActivityResult
                }

                // 判断是否实质性更改了区域 (州不同，或者从无到有，或者从有到无)
                val isAreaChanged = (newAddress == null && oldAddress != null) ||
                        (oldAddress == null) ||
                        (newAddress != null && newAddress.stateAbbreviation != oldAddress.stateAbbreviation)

                // Example: old state "CA" and new "CA" only redraws the summary; old null and new
                // set, or old set and new null, sends a pricing request.
                if (isAreaChanged) {
                    // 区域变了，执行 API 更新
                    applyCoupon(couponCode, selectedShippingMethod?.id)
                } else {
                    // 区域没变，只更新 UI
                    updateOrderSummary()
                }
            }
        }

    /**
     * Any result other than RESULT_OK with data leaves the card unchanged; the immediate summary
     * redraw still shows totals from the previous response.
     */
    private val paymentOptionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                // The view model's observer shows the card and re-prices the order.
                viewModel.paymentCard().value = result.data!!.getSerializableExtra("EXTRA_CARD_RET") as Card?
                updateOrderSummary()
            }
        }

    private val billingAddressLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && result.data != null) {
                // If the extra is missing, the cast yields null and the view's billing address is
                // cleared.
                viewBinding.billingAddress.billingAddress =
                    result.data!!.getSerializableExtra(
                        "RESULT_EXTRA_BILLING_ADDRESS"
                    ) as AddressInfo?
            }
        }


    /**
     * The coupon view's callback is this activity, so its apply and remove events reach
     * onApplyCoupon and onRemoveCoupon.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        setupRecyclerView()

        val binding = viewBinding
        binding.shippingAddress.setOnClickListener {
            openShippingAddressList()
        }
        binding.billingAddress.setOnClickListener {
            openBillingAddressEditor()
        }
        binding.payment.setOnClickListener {
            openPaymentOptions()
        }


        binding.couponView.callback = this


        binding.placeOrderButton.setOnClickListener {
            placeOrder()
        }
    }

    /**
     * Starts both loads: shipping methods through CartManager and cart pricing through the view
     * model.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fetchCartInfo()
        viewModel.loadInitialCart()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // The billing view also receives the shipping address on every change.
        viewModel.shippingAddress().observe(this) { address ->
            viewBinding.shippingAddress.address = address
            viewBinding.billingAddress.shippingAddress = address
        }
        // Every card change, including one from paymentOptionLauncher, sends a pricing request,
        // provided a shipping method is selected.
        viewModel.paymentCard().observe(this) { card ->
            viewBinding.payment.payment = card
            applyCoupon(couponCode, selectedShippingMethod?.id)
        }
        viewModel.cartResponse().observe(this) { cartResponse ->
            applyCartResponse(cartResponse)
        }
        // Clears the stored coupon, then opens MainActivity with a success snackbar state; this
        // activity is not finished here.
        viewModel.goldBoxAvailable().observe(this) {
            AppPrefs.setCouponCode("")
            startActivity(
                MainActivity.createIntent(
                    applicationContext,
                    true,
                    "MyOrdersWebViewFragment",
                    SnackBarState(SnackBarState.SnackBarModel.GB_PLACE_SUCCESSFUL, null)
                )
            )
        }
        // Setting -1 makes later refreshCart calls take the status branch instead of reloading the
        // cart.
        viewModel.goldBoxExpired().observe(this) {
            BrivaroApp.goldBoxState = -1
            updateGoldBoxStatus()
        }
        viewModel.goldBoxClosed().observe(this) {
            BrivaroApp.goldBoxState = -1
            updateGoldBoxStatus()
        }
        viewModel.cartRefreshRequested().observe(this) {
            refreshCart()
        }

    }

    override fun onApplyCoupon(coupon: String) {
        couponMessages = null
        applyCoupon("", selectedShippingMethod?.id)
    }

    override fun onRemoveCoupon(coupon: String) {
        if (coupon.isEmpty()) {
            return
        }
        applyCoupon(coupon, selectedShippingMethod?.id)
    }

    /**
     * The single gate for pricing requests: a null method id drops the request silently, for
     * example when a card arrives before shipping methods load.
     */
    private fun applyCoupon(coupon: String?, shippingMethodId: String?) {
        if (shippingMethodId == null) return

        viewModel.applyCoupon(coupon, shippingMethodId)
    }

    private fun openBillingAddressEditor() {
        val address = viewBinding.billingAddress.billingAddress
        if (address != null) {
            billingAddressLauncher.launch(AddEditAddressActivity.createIntent(this, address))
        } else {
            billingAddressLauncher.launch(AddEditAddressActivity.createAddIntent(this))
        }
    }

    private fun openPaymentOptions() {
        val card = viewModel.paymentCard().value
        if (card != null && card.id != null) {
            paymentOptionLauncher.launch(CartPaymentOptionActivity.createIntentForCard(this, card, false))
        } else {
            paymentOptionLauncher.launch(CartPaymentOptionActivity.createAddCardIntent(this, false))
        }
    }

    private fun openShippingAddressList() {
        shippingAddressLauncher.launch(CartShippingAddressListActivity.createIntent(this, false))
    }

    /**
     * A goldBoxState of 0 reloads the initial cart and 1 reloads the current cart; any other
     * value, such as the -1 set by the expired and closed observers, refetches the gold box
     * status.
     */
    private fun refreshCart() {
        when (BrivaroApp.goldBoxState) {
            0 -> loadInitialCart()
            1 -> loadCart()
            else -> updateGoldBoxStatus()
        }
    }

    /**
     * Loads shipping methods into the adapter and resolves the selected method from
     * selectedShippingIndex; failures show an error dialog that can retry.
     */
    fun fetchCartInfo() {
        CartManager.getInstance().requestCartInfo(object : CartManager.CartListener {
            override fun onCartLoaded(cartInfo: CartManager.CartInfo?) {
                // A null result leaves the list and the selection as they were.
                if (cartInfo == null) return

                // 更新并展示数据
                val shippingMethods = cartInfo.mShippingMethods
                // A null list keeps the previous data. Index 0 with three methods selects the
                // first one, while index 5 with three methods yields null and blocks pricing.
                if (shippingMethods != null) {
                    shippingMethodAdapter.data = shippingMethods
                    // 选中当前索引对应的配送方式; an empty list leaves none selected
                    selectedShippingMethod = shippingMethods.getOrNull(selectedShippingIndex)
                }
            }

            override fun onCartError(error: ApiError) {
                // The retry reloads the cart with the current shippingFee, then requests the cart
                // info again.
                handleError(error, ErrorDialog("get Cart Info") {
                    CartManager.getInstance().loadCart(false, false, true, shippingFee)
                    fetchCartInfo()
                })
            }
        })
    }

    /**
     * Copies the response into the total fields and redraws the summary.
     */
    private fun applyCartResponse(cartResponse: CartResponse) {
        subtotal = cartResponse.subtotal
        taxAmount = cartResponse.taxAmount
        couponType = cartResponse.couponType
        shippingFee = cartResponse.shippingFee
        discountAmount = cartResponse.discountAmount
        orderTotal = cartResponse.orderTotal
        // An empty or null list keeps the earlier messages.
        if (cartResponse.couponMessages != null && cartResponse.couponMessages!!.size > 0) {
            couponMessages = cartResponse.couponMessages
        }

        handlingFee = cartResponse.handlingFee
        // Later applyCoupon and placeOrder calls use the code as stored after this response.
        couponCode = AppPrefs.getCouponCode()

        updateOrderSummary()
    }

    /**
     * Sends the order only after validation, a selected method, a shipping address and billing
     * data are all present.
     */
    private fun placeOrder() {
        if (!validateCheckoutFields()) return

        // Each missing value ends the call with no message to the user.
        val shippingMethodId = selectedShippingMethod?.id ?: return
        val shippingAddress = viewModel.shippingAddress().value ?: return
        val billingData = viewBinding.billingAddress.getAddress() ?: return

        // Example: a total of 0 sends a null token, and a total of 12.5 with a card that has no id
        // also sends null.
        val paymentToken = if (orderTotal > 0) {
            viewBinding.payment.payment?.takeIf { it.id != null }?.token
        } else {
            null  // 金额为 0，不需要支付方式
        }
        // Only a goldBoxState of exactly 1 marks the order as gold box.
        val isGoldBox = BrivaroApp.goldBoxState == 1

        viewModel.placeOrder(shippingAddress.addressId, billingData, shippingMethodId, paymentToken, couponCode, isGoldBox)
    }

    private fun loadCart() {
        viewModel.loadCart()
    }

    private fun loadInitialCart() {
        viewModel.loadInitialCart()
    }

    /**
     * Attaches the shared adapter so selection changes made through shippingMethodAdapter show in
     * the list.
     */
    private fun setupRecyclerView() = viewBinding.shippingMethodList.run {
        layoutManager = LinearLayoutManager(this@GoldBoxPlaceOrderActivity)
        adapter = shippingMethodAdapter
    }

    /**
     * Logs a breadcrumb to Crashlytics before asking the view model for the status.
     */
    private fun updateGoldBoxStatus() {
        FirebaseCrashlytics.getInstance().log("Update gold box status API.")
        viewModel.fetchGoldBoxStatus()
    }

    /**
     * A null handlingFee leaves the row exactly as it was.
     */
    private fun updateHandlingFeeDisplay() {
        val b = viewBinding
        val hf = handlingFee
        if (hf != null) {
            // Example: enabled with feeAmount 2.5 shows the row with feeAmount in the text and
            // displayFee in the label; enabled with 0 hides it.
            if (hf.isEnabled && hf.feeAmount > 0f) {
                b.handlingFeeText.text = formatPrice(hf.feeAmount)
                b.handlingFeeRow.visibility = View.VISIBLE
                val feeText = String.format(getString(R.string.handlingFeeDescription), formatPrice(hf.displayFee))
                b.handlingFeeLabel.text = feeText
            } else {
                // The hidden row's text still changes: the order total under a successful
                // items-off coupon, otherwise a fixed zero price.
                if (isItemsOffCouponApplied()) {
                    b.handlingFeeText.text = formatPrice(orderTotal)
                } else {
                    b.handlingFeeText.text = formatFixedPrice(0)
                }
                b.handlingFeeRow.visibility = View.GONE
                b.handlingFeeLabel.setText(R.string.charge_description)
            }
        }
    }

    /**
     * Redraws every total from the fields, reapplies the selected method and hands the coupon code
     * and messages to the coupon view.
     */
    private fun updateOrderSummary() {
        val b = viewBinding
        b.totalText.text = formatTotal(orderTotal)
        shippingMethodAdapter.setSelectedPosition(selectedShippingIndex)

        // The payment section is hidden at a total of 0 or less, the same condition under which
        // placeOrder sends no token.
        if (orderTotal <= 0) {
            b.payment.visibility = View.GONE
        } else {
            b.payment.visibility = View.VISIBLE
        }

        b.subtotalText.text = formatPrice(subtotal)
        b.taxText.text = formatTax(taxAmount)
        b.shippingFeeText.text = formatPrice(shippingFee)
        b.discountText.text = formatPrice(discountAmount)
        b.grandTotalText.text = formatTotal(orderTotal)
        updateHandlingFeeDisplay()

        viewBinding.couponView.showCouponResult(couponCode, couponMessages)
    }


    /**
     * Returns whether items-off coupon is applied.
     */
    private fun isItemsOffCouponApplied(): Boolean {
        // Only the first message decides; the status match ignores case, but couponType must equal
        // "items_off" exactly.
        if (couponMessages != null && couponMessages!!.isNotEmpty()) {
            val status = couponMessages!![0].status
            return (status != null && status.equals("success", ignoreCase = true)
                    && couponType == "items_off")
        }
        return false
    }

    /**
     * Returns true only when payment, billing and shipping views all report complete data; each
     * failing section is expanded.
     */
    private fun validateCheckoutFields(): Boolean {
        val binding = viewBinding
        var error: View? = null
        if (!binding.payment.hasPayment()) {
            binding.payment.setDetailVisible(true)
            error = binding.payment
        }
        if (!binding.billingAddress.hasCompleteAddress()) {
            binding.billingAddress.setBillingVisible(true)
            error = binding.billingAddress
        }
        // Later checks overwrite error, so if payment and shipping are both missing the scroll
        // goes to shipping, though both sections expand.
        if (!binding.shippingAddress.hasAddress()) {
            binding.shippingAddress.setEditVisible(true)
            error = binding.shippingAddress
        }

        return if (error != null) {
            // y is the view's position within its parent, converted to whole pixels for the
            // scroll.
            val y = error.y
            binding.scrollView.smoothScrollTo(0, y.toInt())
            Toast.makeText(this, R.string.checkout_fill_field_hint, Toast.LENGTH_SHORT).show()
            false
        } else {
            true
        }
    }

}
