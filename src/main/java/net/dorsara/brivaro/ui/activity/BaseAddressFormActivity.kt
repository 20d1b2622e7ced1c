/*
 * Base for screens with an address form. It registers itself as the form's callback and sends each
 * zip-code change to the view model's lookup. Each looked-up address is pushed back into the form
 * as zip-code info. An invalid-subcode error is shown as a zip-code error on the form instead of
 * the usual error display.
 */
package net.dorsara.brivaro.ui.activity

import android.os.Bundle
import net.dorsara.brivaro.ui.component.AddressFormView
import unnamed.AddressViewModel
import unnamed.ApiError
import unnamed.ErrorDialog
import unnamed.ApiErrorCode

abstract class BaseAddressFormActivity : BaseViewBindingActivity(),
    AddressFormView.AddressFormCallback {

    abstract val addressViewModel: AddressViewModel
    abstract val addressFormView: AddressFormView

    override fun onZipCodeChanged(zipCode: String) {
        addressViewModel.lookupZipCode(zipCode)
    }

    override fun onError(apiError: ApiError?, errorDialog: ErrorDialog?) {
        if (!handleSubcodeError(apiError)) {
            super.onError(apiError, errorDialog)
        }
    }

    override fun initAddressForm(savedInstanceState: Bundle?) {
        addressFormView.callback = this
    }

    override fun observeViewModel() {
        super.observeViewModel()
        addressViewModel.address.observe(this) {
            addressFormView.zipCodeInfo = it
        }
    }

    /**
     * Returns true only when the error was consumed; a null error or null code yields false, so
     * the base handling runs.
     */
    private fun handleSubcodeError(apiError: ApiError?): Boolean {
        apiError?.code?.let { code ->
            if (ApiErrorCode.from(code) == ApiErrorCode.INVALID_SUBCODE) {
                addressFormView.showZipCodeError()
                return true
            }
        }

        return false
    }
}
