/*
 * Runs a checkout screen for a list of carts that arrives in the launching intent. The list goes
 * into the view model, which then either loads addresses or applies billing to the cart, and also
 * loads payment methods. Observers copy the view model's live data into the cart, total, address
 * and payment views. Finish, payment-error and message events open a result dialog. Taps on the
 * address and payment views start other activities through three result launchers, whose results
 * are written back into the view model or the billing view. Placing an order first validates the
 * fields, then passes the billing view's address to the view model.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityCheckoutBinding
import net.dorsara.brivaro.domain.dto.Cart
import net.dorsara.brivaro.ui.adapter.CartAdapter3
import net.dorsara.brivaro.ui.dialog.ResultDialogFragment
import unnamed.AddressInfo
import unnamed.AddressInfoRequest
import unnamed.AppState
import unnamed.CardFormatter
import unnamed.CheckoutViewModel
import unnamed.CreditCard
import java.io.Serializable

class CheckoutActivity : BaseViewBindingActivity() {

    companion object {
        /**
         * Key under which createIntent stores the cart list and onCreate reads it back.
         */
        private const val EXTRA_CART = "EXTRA_CART"

        /**
         * The list is cast to Serializable, so the runtime list instance must implement it, or the
         * cast throws ClassCastException.
         */
        fun createIntent(fromActivity: Context, carts: List<Cart>) : Intent {
            return BaseActivity.newActivityInstance(fromActivity, false, CheckoutActivity::class.java).apply {
                putExtra(EXTRA_CART, carts as Serializable)
            }
        }

        // Callers name the factory in these forms too.
        fun newIntent(fromActivity: Context, carts: List<Cart>): Intent = createIntent(fromActivity, carts)

        /**
         * Returns the companion itself, so callers can reach createIntent and newIntent through
         * it.
         */
        val intentBuilder get() = this
    }

    override val viewBinding: ActivityCheckoutBinding by viewBindingActivity(ActivityCheckoutBinding::inflate)
    override val viewModel: CheckoutViewModel by viewModels()

    override fun getDefaultView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

    /**
     * Holds the dialog currently shown, so each show method can dismiss the previous one before
     * replacing it and onDestroy can dismiss it.
     */
    private var resultDialog: ResultDialogFragment? = null

    private val cartAdapter = CartAdapter3()

    /**
     * Lazy, so getString runs on first use, once the activity has a context, rather than at
     * construction.
     */
    private val pickUpId by lazy { getString(R.string.pick_up_id) }

    /**
     * The shipping click listener set here is set again by updateSameAsShippingVisibility each
     * time the cart list changes.
     */
    override fun setupViews(savedInstanceState: Bundle?) {
        with(viewBinding) {
            // Shipping address
            shippingAddress.setOnClickListener { openShippingAddressList() }

            // Billing address
            billingAddress.setOnClickListener { openBillingAddressEditor() }

            // Payment option
            paymentOption.setOnClickListener { openPaymentOptions() }

            // Cart items
            rvCart.adapter = this@CheckoutActivity.cartAdapter

            // Place order
            placeOrderButton.setOnClickListener { submitOrder() }
        }
    }

    /**
     * The cart list must be set before the when below, because needsShippingAddress reads
     * cartItemsLiveData.value. If the extra is absent, the cast to a non-null List fails.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Get data from intent
        viewModel.cartItemsLiveData.value = (intent.getSerializableExtra(EXTRA_CART) as List<Cart>).toMutableList()

        // When a shipping address is needed, addresses are fetched first. Otherwise billing is
        // applied to the cart straight away.
        when {
            needsShippingAddress() -> viewModel.fetchAddresses()
            else -> viewModel.applyBillingToCart()
        }

        viewModel.fetchPaymentMethods()
    }

    override fun onDestroy() {
        // Dismisses a still-attached dialog, while its fragment manager is still there, so it is
        // not left behind when the activity is destroyed.
        resultDialog?.let {
            if (it.isAdded) {
                it.dismissAllowingStateLoss()
            }
        }
        super.onDestroy()
    }

    override fun getTitleText(): String {
        return getString(R.string.cartOthersActivity_toolbarTitle)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // Each new list refreshes the adapter and re-evaluates the shipping section, since
        // needsShippingAddress depends on the list.
        viewModel.cartItemsLiveData.observe(this) {
            with(viewBinding) {
                this@CheckoutActivity.cartAdapter.data = it

                updateSameAsShippingVisibility()
            }
        }

        viewModel.totalLiveData.observe(this) {
            viewBinding.total.text = CardFormatter.formatPrice(it)
        }

        // The same billing value fills the shipping address display and the billing view's
        // shippingAddress, which feeds its same-as-shipping option.
        viewModel.billingAddressLiveData.observe(this) {
            viewBinding.shippingAddress.address = it
            viewBinding.billingAddress.shippingAddress = it
        }

        viewModel.paymentMethodLiveData.observe(this) {
            viewBinding.paymentOption.payment = it
        }

        // Only true opens the success dialog; false is ignored.
        viewModel.finishedLiveData.observe(this) {
            if(it) {
                showSuccessDialog()
            }
        }

        viewModel.paymentErrorLiveData.observe(this) {
            showUpdatePaymentError(it)
        }

        viewModel.messageLiveData.observe(this) {
            showBackToCartError(it)
        }
    }

    // A single pick-up cart needs no shipping address
    private fun needsShippingAddress(): Boolean {
        // One cart whose pickUpId equals the pick_up_id string gives false, two carts give true
        // whatever their ids, and a null list gives true. A set list is expected to be non-empty
        // because it[0] is read.
        return viewModel.cartItemsLiveData.value?.let { it.size > 1 || it[0].pickUpId != pickUpId } ?: true
    }

    /**
     * Checks run payment, then billing, then shipping. Each failing check opens its section and
     * overwrites target, so the last failure wins. If all three fail, the scroll lands on the
     * shipping address, while every failing section stays opened.
     */
    private fun validateFields(): Boolean {
        with(viewBinding) {
            var target: View? = null
            if (!paymentOption.hasPayment()) {
                paymentOption.setDetailVisible(true)
                target = paymentOption
            }
            if (!billingAddress.hasCompleteAddress()) {
                billingAddress.setBillingVisible(true)
                target = billingAddress
            }

            if (this@CheckoutActivity.needsShippingAddress() && !shippingAddress.hasAddress()) {
                shippingAddress.setEditVisible(true)
                target = shippingAddress
            }

            return when (target) {
                null -> true
                else -> {
                    detailsScroll.smoothScrollTo(0, target.y.toInt())
                    Toast.makeText(this@CheckoutActivity, R.string.checkout_fill_field_hint, Toast.LENGTH_SHORT).show()
                    false
                }
            }
        }
    }

    /**
     * Edits the billing address the view already holds, or opens an empty editor when it holds
     * none. The result returns through addressEditLauncher.
     */
    private fun openBillingAddressEditor() {
        viewBinding.billingAddress.billingAddress?.also {
            addressEditLauncher.launch(AddEditAddressActivity.createIntent(this, it))
        } ?: addressEditLauncher.launch(
            AddEditAddressActivity.createIntent(this)
        )
    }

    /**
     * Even after validation passes, no order is placed when the billing view's getAddress returns
     * null.
     */
    private fun submitOrder() {
        if(!validateFields()) return

        viewBinding.billingAddress.getAddress()?.also {
            viewModel.placeOrder(AddressInfoRequest(address = it))
        }
    }

    /**
     * A current payment method with an address opens its card for editing. Otherwise the add-card
     * screen opens. Either way the result returns through paymentOptionLauncher.
     */
    private fun openPaymentOptions() {
        when {
            viewModel.paymentMethodLiveData.value?.address != null -> paymentOptionLauncher.launch(
                CartPaymentOptionActivity.createIntentForCard(this, viewModel.paymentMethodLiveData.value, false)
            )
            else -> paymentOptionLauncher.launch(CartPaymentOptionActivity.createAddCardIntent(this, false))
        }
    }

    private fun openShippingAddressList() {
        shippingAddressLauncher.launch(CartShippingAddressListActivity.createIntent(this, false))
    }

    /**
     * The dialog text is the first entry of orderResults. Done opens MainActivity on the orders
     * fragment and closes checkout.
     */
    private fun showSuccessDialog() {
        resultDialog?.dismiss()

        resultDialog = ResultDialogFragment(
            viewModel.orderResults[0].message,
            buttonText = getString(R.string.result_dialog_button_done),
            clickListener = View.OnClickListener {
                startActivity(MainActivity.createIntent(this, "MyOrdersWebViewFragment"))
                finish()
            }
        )
        resultDialog?.show(supportFragmentManager, TAG)
    }

    /**
     * Shared builder for the error dialogs: it pairs viewModel.message with the given error text
     * and button.
     */
    private fun showResultDialog(errorMessage: String?, buttonText: String, clickListener: View.OnClickListener) {
        resultDialog?.dismiss()

        resultDialog = ResultDialogFragment(
            viewModel.message,
            errorMessage,
            buttonText,
            clickListener
        )
        resultDialog?.show(supportFragmentManager, TAG)
    }

    /**
     * Back-to-cart sets RESULT_OK before finishing, so the caller receives an OK result.
     */
    private fun showBackToCartError(errorMessage: String?) {
        resultDialog?.dismiss()

        val resultText = getString(R.string.result_dialog_button_back_to_cart)
        showResultDialog(errorMessage, resultText) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * The button reopens payment options, and the chosen card arrives through
     * paymentOptionLauncher.
     */
    private fun showUpdatePaymentError(errorMessage: String?) {
        resultDialog?.dismiss()

        val resultText = getString(R.string.result_dialog_button_update_payment_option)
        showResultDialog(errorMessage, resultText) {
            openPaymentOptions()
        }
    }

    /**
     * When shipping is needed, the shipping view is shown with its listener set again, and
     * same-as-shipping is offered. Otherwise the view is hidden and the option is turned off.
     */
    private fun updateSameAsShippingVisibility() {
        with(viewBinding) {
            if (needsShippingAddress()) {
                shippingAddress.setOnClickListener {
                    openShippingAddressList()
                }

                shippingAddress.visibility = View.VISIBLE

                billingAddress.supportSameAsShippingAddress = true
            } else {
                shippingAddress.visibility = View.GONE

                billingAddress.supportSameAsShippingAddress = false
            }
        }
    }

    /**
     * The launchers are property initializers, so they are registered before the activity starts,
     * as registerForActivityResult requires.
     */
    private val shippingAddressLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                val oldBilling = viewModel.billingAddressLiveData.value
                // The new address is read from AppState.cardStore's default address, not from the
                // result intent.
                val newBilling = AppState.cardStore()?.defaultAddress

                viewModel.billingAddressLiveData.value = newBilling

                // Recalculate only when a new address is set in another state
                if (newBilling != null || oldBilling != null) {
                    if (newBilling != null && oldBilling != null) {
                        if (newBilling.stateAbbreviation != oldBilling.stateAbbreviation) {
                            viewModel.applyBillingToCart()
                        }
                    } else if (newBilling != null) {
                        viewModel.applyBillingToCart()
                    }
                }
            }
        }
    }
    private val paymentOptionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // With as?, a missing or wrongly typed extra sets null, which clears the shown
                // payment method.
                viewModel.paymentMethodLiveData.value = result.data?.getSerializableExtra("EXTRA_CARD_RET") as? CreditCard
            }
        }
    }
    private val addressEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                // With as?, a missing or wrongly typed extra sets null, which clears the billing
                // address in the view.
                viewBinding.billingAddress.billingAddress = result.data?.getSerializableExtra("RESULT_EXTRA_BILLING_ADDRESS") as? AddressInfo
            }
        }
    }
}
