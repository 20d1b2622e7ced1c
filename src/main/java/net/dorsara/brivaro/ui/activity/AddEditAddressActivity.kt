package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.brivaro.utils.viewBindingActivity
import java.io.Serializable
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.ActivityExtras
import net.dorsara.brivaro.ui.component.AddressFormView
import unnamed.ActivityAddEditAddressBinding
import unnamed.AddressInfo
import unnamed.AddressViewModel
import unnamed.BaseViewModel
import unnamed.ResultHelper

class AddEditAddressActivity : BaseAddressFormActivity() {

    companion object {

        private val TAG = AddEditAddressActivity::class.java.simpleName

        /**
         * The intent to open the [AddEditAddressActivity] for the billing address.
         *
         * @param context [Context] to run the activity in.
         * @param billingAddress The billing address to edit, null to add a new one.
         *
         * @return The [Intent] for the [AddEditAddressActivity].
         */
        fun newBillingIntent(
            context: Context,
            billingAddress: AddressInfo? = null
        ): Intent {
            // These keys must match the ones read by the lazyExtra delegates below.
            return BaseActivity.newActivityInstance(context, false, AddEditAddressActivity::class.java)
                .putExtra("EXTRA_IS_BILLING", true)
                .putExtra("EXTRA_EDITING_ADDRESS", billingAddress)
        }

        /**
         * The intent to open the [AddEditAddressActivity] for shipping address.
         *
         * @param context [Context] to run the activity in.
         * @param shippingAddress The shipping address.
         * @param showSetToDefaultSwitch `true` if you want the set to
         *                                  default address switch, `false` otherwise.
         * @param isSetToDefault `true` if you want the address to be set to default,
         *                            `false` otherwise.
         *
         * @return The [Intent] for the [AddEditAddressActivity].
         */
        fun newShippingIntent(
            context: Context,
            shippingAddress: AddressInfo?,
            showSetToDefaultSwitch: Boolean = true,
            isSetToDefault: Boolean = false
        ): Intent {
            return BaseActivity.newActivityInstance(context, false, AddEditAddressActivity::class.java)
                .putExtra("EXTRA_IS_BILLING", false)
                .putExtra("EXTRA_EDITING_ADDRESS", shippingAddress)
                .putExtra("EXTRA_SHOW_SET_TO_DEFAULT_SWITCH", showSetToDefaultSwitch)
                .putExtra("EXTRA_IS_SET_TO_DEFAULT", isSetToDefault)
        }
    }

    /**
     * The instance of the [AddressViewModel] that
     * interacts with the view.
     */
    override val addressViewModel by viewModels<AddressViewModel>()

    /**
     * The view binding for the activity.
     */
    override val viewBinding by viewBindingActivity(ActivityAddEditAddressBinding::inflate)

    /**
     * True if the address being added/edited is the billing address,
     * a shipping address otherwise.
     */
    private val isBilling by ActivityExtras.lazyExtra(
        target = this,
        constantKey = "EXTRA_IS_BILLING",
        defaultValue = false
    )

    /**
     * True if the shipping address switch should be displayed,
     * false otherwise.
     */
    private val showSetToDefaultSwitch by ActivityExtras.lazyExtra(
        target = this,
        constantKey = "EXTRA_SHOW_SET_TO_DEFAULT_SWITCH",
        defaultValue = true
    )

    private val isSetToDefault by ActivityExtras.lazyExtra(
        target = this,
        constantKey = "EXTRA_IS_SET_TO_DEFAULT",
        defaultValue = false
    )

    /**
     * The address this activity is editing,
     * null if the activity is creating a new one.
     */
    private var editingAddress: AddressInfo? = null

    /**
     * True if an address is being edited,
     * false if the address is being inserted for the first time.
     */
    private val isEditing: Boolean
        /**
         * Stays false until onPrepare has read the extra.
         */
        inline get() = editingAddress != null


    override val viewModel: BaseViewModel get() = addressViewModel
    override fun getDefaultView() = viewBinding.layoutProgressBar.fullPageProgressLayout
    override fun getAddressFormView(): AddressFormView = viewBinding.addressFormView

    override fun getTitleText() = getString(
        if (isEditing) {
            if (isBilling) {
                R.string.billingAddressActivity_editTitle
            } else {
                R.string.crudShippingAddressActivity_updateShippingAddress
            }
        } else {
            if (isBilling) {
                R.string.billingAddressActivity_addTitle
            } else {
                R.string.crudShippingAddressActivity_emptyTitle
            }
        }
    )

    override fun onPrepare() {

        // A missing extra leaves editingAddress null, putting the screen in add mode; an extra of
        // another type makes this cast throw.
        var extra = intent.extras?.get("EXTRA_EDITING_ADDRESS")
                as AddressInfo?

        editingAddress = extra
    }

    /**
     * Sets up the toolbar to work with the design.
     */
    fun setupToolbar() {
        resetToolbar()

        addToolbarButton(R.layout.layout_toolbar_main_action) {
            onSaveClicked()
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        with(addressViewModel) {
            // Shipping saves finish the screen here, once the view model publishes the updated
            // list.
            addressList.observe(this@AddEditAddressActivity, { addressList ->
                onAddressListChanged(addressList)
            })
        }
    }

    override fun initAddressForm(savedInstanceState: Bundle?) {
        super.initAddressForm(savedInstanceState)

        setupToolbar()

        viewBinding.addressFormView.address = editingAddress
        // The switch shows only for shipping addresses that are not forced default and not already
        // default; for a new address it also needs showSetToDefaultSwitch, while an edited address
        // ignores that flag.
        viewBinding.setToDefaultSwitch.isVisible = !isSetToDefault &&
                !isBilling && (isEditing || showSetToDefaultSwitch) &&
                editingAddress?.isDefault != true
    }

    /**
     * Handles the changes in the api's address list.
     * Returns the list and the current address as the
     * activity's result and finishes the activity.
     *
     * @param addressList The new address list.
     */
    private fun onAddressListChanged(addressList: List<AddressInfo?>) {

        val addedAddress = if (isEditing) {
            // Matching compares with the address as passed in, before the form's changes; if no
            // list element equals it, the result carries a null address.
            addressList.find { address -> address == editingAddress }
        } else {
            // For a new address the last list element is taken as the one just added; an empty
            // list yields null.
            addressList.lastOrNull()
        }

        // The cast throws if the list's runtime class is not Serializable.
        val settingResult = Intent()
            .putExtra("RESULT_EXTRA_ADDRESS_LIST", addressList as Serializable)
            .putExtra("RESULT_EXTRA_SHIPPING_ADDRESS", addedAddress)

        setResult(Activity.RESULT_OK, settingResult)
        finish()
    }

    /**
     * Handles the save button click.
     * Validates the form and, if a field is invalid, scrolls to it;
     * otherwise saves the address.
     */
    private fun onSaveClicked() {
        // A non-null value is the vertical offset of the first invalid field; returning here skips
        // both the save and onFormSubmitted.
        viewBinding.addressFormView.focusFirstInvalidField()?.also { displacementY ->
            viewBinding.scrollView.smoothScrollTo(0, displacementY.toInt())
            return
        }

        if (isBilling) {
            saveBillingAddress()
        } else {
            if (isEditing) {
                editExistingAddress()
            } else {
                saveNewAddress()
            }
        }

        // Runs whenever validation passed, even if the form gave no address and nothing was saved,
        // and after finish() in the billing case.
        ResultHelper.onFormSubmitted(this)
    }

    /**
     * Saves a new shipping address from the form.
     */
    private fun saveNewAddress() {
        viewBinding.addressFormView.address?.also { address ->

            address.isDefault = isSetToDefault || viewBinding.setToDefaultSwitch.isChecked

            addressViewModel.saveAddress(address)
        }
    }

    /**
     * Saves an edited shipping address.
     * It retrieves new information from the form.
     */
    private fun editExistingAddress() {

        // Nothing is sent when the form has no address or the edited address has no addressId.
        viewBinding.addressFormView.address?.also editedAddress@{ editedAddress ->
            editingAddress?.addressId?.also { addressId ->

                editedAddress.addressId = addressId

                // A forced default wins over the switch, which is hidden in that case.
                editedAddress.isDefault = isSetToDefault || viewBinding.setToDefaultSwitch.isChecked

                addressViewModel.editAddress(editedAddress)
            }
        }
    }

    /**
     * Returns the billing address from the form
     * in the activity's result and finishes the activity.
     */
    private fun saveBillingAddress() {

        // With no address from the form, the screen stays open and no result is set.
        val updatedAddress = viewBinding.addressFormView.address ?: return

        val intent = Intent()

        intent.putExtra("RESULT_EXTRA_BILLING_ADDRESS", updatedAddress)

        setResult(Activity.RESULT_OK, intent)

        finish()
    }
}
