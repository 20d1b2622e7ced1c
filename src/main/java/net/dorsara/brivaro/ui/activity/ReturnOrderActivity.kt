/*
 * Lets the user return items from one order: it lists the order's items not yet returned, takes a
 * quantity per item through a number picker, a phone number reformatted on each keystroke, a
 * reason from a spinner and a pickup choice, then passes them to
 * ReturnOrderViewModel.submitReturn. The activity and its adapter work on the same OrderDetailItem
 * objects, so checks and quantity changes made in the list are what buildReturnItems later reads.
 * The proceed button is recomputed after item, phone and reason changes, and a returnResult
 * emission ends the activity with RESULT_OK once the user confirms the dialog.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import androidx.activity.viewModels
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityReturnOrderBinding
import net.dorsara.brivaro.ui.adapter.BrivaroSpinnerAdapter
import net.dorsara.brivaro.ui.adapter.OrderDetailAdapter4
import net.dorsara.brivaro.ui.component.DynamicLinearLayoutManager
import net.dorsara.brivaro.ui.extra
import net.dorsara.brivaro.util.createConfirmDialog
import net.dorsara.brivaro.util.createNumberPickerDoneDialog
import net.dorsara.brivaro.ui.activity.FieldValidator
import unnamed.FormatUtils
import unnamed.OrderDetail
import unnamed.OrderDetailItem
import unnamed.PhoneUtils
import unnamed.ReturnItem
import unnamed.ReturnOrderViewModel

internal class ReturnOrderActivity : BaseViewBindingActivity(), OrderDetailAdapter4.OrderItemListener {

    override val viewBinding: ActivityReturnOrderBinding by viewBindingActivity(ActivityReturnOrderBinding::inflate)

    override val viewModel: ReturnOrderViewModel by viewModels()

    private val returnDetail: OrderDetail by extra(EXTRA_RETURN_DETAIL, OrderDetail())

    /**
     * Built once, on first access, from the items whose isReturned() is false; the list is handed
     * to the adapter, so the rows shown and the items later submitted are the same objects.
     */
    private val pendingItems: MutableList<OrderDetailItem> by lazy {
        mutableListOf<OrderDetailItem>().apply {
            for (item in returnDetail.orderDetailItemList) {
                if (!item.isReturned()) {
                    add(item)
                }
            }
        }
    }

    private val itemsAdapter: OrderDetailAdapter4 by lazy { OrderDetailAdapter4(pendingItems, this) }

    /**
     * Copies the string array resource into a list; entry 0 is treated as the non-choice
     * placeholder by updateSubmitButton and checkReasonSelection, and the spinner is filled from
     * this same list, so spinner positions index into it.
     */
    private val reasons: List<String> by lazy {
        listOf(*resources.getStringArray(R.array.returnOrderActivity_reasonsArray))
    }

    /**
     * Digits of the last text formatPhone wrote; comparing its length with the new digit count
     * tells formatPhone whether a digit was added or deleted and whether the field needs
     * rewriting.
     */
    private var phoneDigits = ""

    /**
     * Attached only by onPhoneValid, so reason changes re-run checkReasonSelection only after a
     * valid phone has been entered.
     */
    private val reasonSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            checkReasonSelection()
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    /**
     * Uses the same checked-and-quantity-above-zero test as updateSubmitButton, so a checked item
     * with quantity 0 neither enables submit nor is sent; each ReturnItem carries the item's
     * current quantity and unit price.
     */
    private fun buildReturnItems(): List<ReturnItem> {
        val result = mutableListOf<ReturnItem>()
        for (item in pendingItems) {
            if (item.isChecked() && item.quantity > 0) {
                result += ReturnItem(item.productId, item.variantId, item.quantity, item.getUnitPrice())
            }
        }
        return result
    }

    private fun setupRecycler() {
        viewBinding.idRvOrderItems?.apply {
            layoutManager = DynamicLinearLayoutManager(this@ReturnOrderActivity)
            isNestedScrollingEnabled = false
            itemsAdapter.let {
                adapter = it
            }
        }
    }

    private fun isPhoneValid(): Boolean {
        return FieldValidator.validateNotEmpty(viewBinding.idEdPhone) &&
            FieldValidator.validateLength(viewBinding.idEdPhone, viewBinding.idTvPhoneError, VALID_PHONE_LENGTH)
    }

    private fun formatPhone(text: CharSequence) {
        // Get only numbers from inserted text
        var digits = FormatUtils.getDigits(text.toString())

        // With a single digit left, add or strip the leading "1"
        if (digits.length == 1) {
            // Example: typing 5 into an empty field gives digits 5 while phoneDigits is empty, so
            // digits becomes 15; deleting back to a lone 1 when phoneDigits was 15 strips it to no
            // digits.
            digits = if (phoneDigits.length < digits.length) {
                "1" + digits
            } else {
                digits.substring(1, digits.length)
            }
        }

        // Only if the digit count changed, format the phone
        if (digits.length != phoneDigits.length) {
            // phoneDigits is set before setText because setText fires onTextChanged and re-enters
            // formatPhone; the nested call then compares against the new digits, finds equal
            // lengths and does not rewrite the text again.
            val phone = PhoneUtils.formatPhone(digits)
            phoneDigits = FormatUtils.getDigits(phone)
            viewBinding.idEdPhone.setText(phone)
            // Puts the cursor at the end of the rewritten text so typing continues after the last
            // digit.
            viewBinding.idEdPhone.setSelection(viewBinding.idEdPhone.length())
        }

        // Start validation process only when the field is focused
        if (viewBinding.idEdPhone.hasFocus()) {
            onPhoneValid()
        }

        // This runs after onPhoneValid, so the item, length and reason checks here decide the final
        // button state.
        updateSubmitButton()
    }

    private fun submitReturn() {
        // Looks up the reason by spinner position, which holds because the spinner adapter is
        // built from reasons; the phone is sent as phoneDigits, not as the formatted text.
        viewModel.submitReturn(
            returnDetail.orderId, buildReturnItems(), reasons[viewBinding.idSpReason.selectedItemPosition],
            phoneDigits, viewBinding.idCbPickup.isChecked
        )
    }

    private fun updateSubmitButton() {
        // Each failed gate disables the button and returns early, so it is enabled only when an
        // item is checked with quantity above 0, the field holds at least 14 characters and a
        // non-placeholder reason is selected; this 14 is the same number as VALID_PHONE_LENGTH but
        // written as a literal, so the two must change together.
        viewBinding.apply {

            // At least one item of the order must be checked to enable submit button
            val enableSubmit = pendingItems.any { it.isChecked() && it.quantity > 0 }

            // If no items are checked, disabled proceed button
            if (!enableSubmit) {
                idBtnProceed.isEnabled = false
                return
            }

            // If the phone is shorter than a complete number, disable proceed button
            if (idEdPhone.text.length < 14) {
                idBtnProceed.isEnabled = false
                return
            }

            // If the reason is still the first, non-choice entry, disable proceed button
            if (idSpReason.selectedItem?.toString()?.trim() == reasons[0]) {
                idBtnProceed.isEnabled = false
                return
            }

            // Else, enable proceed button
            idBtnProceed.isEnabled = true
        }
    }

    private fun updateRefundInfo() {
        viewBinding.apply {
            when {
                idCbPickup.isChecked -> {
                    idTvReturnCost.visibility = View.VISIBLE
                    // With no current provider the method returns after making the cost view
                    // visible, leaving whatever text it already had.
                    val provider = Brivaro.currentProvider() ?: return
                    val cost = provider.getReturnConfig().getReturnCost()
                    // A cost above 0 is shown through the formatted description string; 0 or less
                    // shows the free text instead.
                    if (cost > 0f) {
                        idTvReturnCost.text = String.format(
                            getString(R.string.returnOrderActivity_return_cost_desc),
                            FormatUtils.formatCurrency(cost)
                        )
                    } else {
                        idTvReturnCost.text = getString(R.string.returnOrderActivity_free)
                    }
                }
                else -> idTvReturnCost.visibility = View.GONE
            }
        }
    }

    private fun onPhoneValid() {
        when {
            isPhoneValid() -> {
                viewBinding.idBtnProceed.isEnabled = true
                setSoftInputModeDefault()
                checkReasonSelection()
                // Until this listener is registered, the only reason check is the direct
                // checkReasonSelection call just above.
                viewBinding.idSpReason.onItemSelectedListener = reasonSelectedListener
            }
            else -> {
                viewBinding.idBtnProceed.isEnabled = false
            }
        }
    }

    private fun checkReasonSelection() {
        viewBinding.idSpReason.selectedItem.toString().trim().also {
            if (it == reasons[0]) {
                // Opening the spinner prompts the user to pick a real reason while the button
                // stays disabled.
                viewBinding.idSpReason.performClick()
                viewBinding.idBtnProceed.isEnabled = false
            } else {
                viewBinding.idBtnProceed.isEnabled = true
            }
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.returnOrderActivity_toolbarTitle)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        setupRecycler()
        // Sets the initial cost visibility and button state before any listener is attached.
        updateRefundInfo()
        updateSubmitButton()

        viewBinding.apply {
            idSpReason.adapter = BrivaroSpinnerAdapter(this@ReturnOrderActivity, reasons)
            idCbPickup.setOnCheckedChangeListener { _, _ ->
                updateRefundInfo()
            }
            idEdPhone.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // Do nothing
                }

                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Do nothing
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // A null sequence is passed as empty text so formatPhone still updates the
                    // digits and the button.
                    formatPhone(charSequence ?: "")
                }
            })
            idBtnProceed.setOnClickListener {
                submitReturn()
            }
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.returnResult.observe(this) {
            createConfirmDialog(
                "",
                getString(R.string.congratsReturnOrderActivity_description),
                getString(R.string.popup_ok)
            ) {
                // Reports success to the starting activity and closes only after the user confirms
                // the dialog.
                setResult(Activity.RESULT_OK)
                finish()
            }.show()
        }
    }

    override fun onItemClicked(orderDetailItem: OrderDetailItem, position: Int) {
        // When the picked value differs from the old one the item is also marked checked, so
        // choosing 3 for an unchecked item both checks it and makes buildReturnItems send a
        // quantity of 3.
        createNumberPickerDoneDialog(orderDetailItem.maxQuantity, 1, orderDetailItem.quantity, null) { oldValue, newValue ->
            if (oldValue != newValue) {
                orderDetailItem.setChecked(true)
                orderDetailItem.quantity = newValue
                // Only the on-screen row is rebound through bindQuantity; a position with no
                // holder is skipped.
                viewBinding.idRvOrderItems?.findViewHolderForLayoutPosition(position)?.let { holder ->
                    (holder as? OrderDetailAdapter4.OrderDetailViewHolder)?.bindQuantity(orderDetailItem)
                }
                updateSubmitButton()
            }
        }
    }

    override fun onItemChecked(orderDetailItem: OrderDetailItem) {
        updateSubmitButton()
    }

    companion object {

        private val TAG = ReturnOrderActivity::class.java.simpleName

        private const val VALID_PHONE_LENGTH = 14

        private const val EXTRA_RETURN_DETAIL = "EXTRA_RETURN_DETAIL"

        fun newIntent(context: Context?, addToBackStack: Boolean, returnDetail: OrderDetail?): Intent {
            // Stores the OrderDetail under EXTRA_RETURN_DETAIL, the key returnDetail reads back.
            return newActivityInstance(context, addToBackStack, ReturnOrderActivity::class.java)
                .putExtra(EXTRA_RETURN_DETAIL, returnDetail)
        }

        /** OrderDetailsActivity's name for newIntent. */
        fun createIntent(context: Context?, addToBackStack: Boolean, returnDetail: OrderDetail?): Intent =
            newIntent(context, addToBackStack, returnDetail)
    }
}
