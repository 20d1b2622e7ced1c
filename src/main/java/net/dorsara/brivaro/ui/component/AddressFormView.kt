/*
 * Shows an editable shipping address form inside a scroll view and checks each field as the user
 * types. Text watchers on the name, address, zip code and phone fields run their checks only while
 * that field has focus, so text set in code does not trigger them. The phone watcher also rewrites
 * the input into formatted form. A zip code that passes its check is passed to the callback.
 * zipCodeInfo, set from outside or by setAddress, fills city, state and country, and
 * showZipCodeError clears it. Before submit, focusFirstInvalidField runs every check, and
 * getAddress reads the fields back into an AddressInfo.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.core.widget.NestedScrollView
import net.dorsara.brivaro.R
import unnamed.AddressFormBinding
import unnamed.AddressInfo
import unnamed.CardFormatter
import unnamed.PhoneUtils
import unnamed.ValidationUtils
import unnamed.ZipCodeResponse

public class AddressFormView : NestedScrollView {
    private lateinit var binding: AddressFormBinding
    /**
     * Resolved on first use, which happens in showZipCodeError.
     */
    private val invalidZipCodeMsg by lazy { context.getString(R.string.shippingAddressActivity_invalidZipCodeMessage) }
    private var address: AddressInfo? = null
    /**
     * Digits of the last phone text this view formatted; their count is compared with the digit
     * count of the new input to decide whether to reformat.
     */
    private var phoneDigits = ""

    /**
     * Inflation constructor; passes 0, so no default style attribute is applied.
     */
    public constructor(@NonNull context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    public constructor(@NonNull context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // attachToRoot is true, so the form layout becomes this scroll view's child; every later
        // binding access relies on this running in the constructor.
        binding = AddressFormBinding.inflate(LayoutInflater.from(context), this, true)
        binding.fullNameEditText.addTextChangedListener(FullNameWatcher(binding, this))
        binding.addressEditText.addTextChangedListener(AddressLineWatcher(binding, this))
        binding.zipCodeEditText.addTextChangedListener(ZipCodeWatcher(binding, this))

        binding.phoneEditText.addTextChangedListener(object: TextWatcher {
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                val digits = CardFormatter.getDigits(sequence?.toString())
                // Reformat only when the digit count changes, so the setText below does not loop
                if (digits.length != phoneDigits.length) {
                    // phoneDigits is taken from the formatted result rather than from the raw
                    // input, so it matches the digits that end up in the field.
                    val phone = PhoneUtils.formatPhone(digits)
                    phoneDigits = CardFormatter.getDigits(phone)

                    binding.phoneEditText.setText(phone)
                    // Moves the cursor after the last character so the next typed digit is
                    // appended.
                    binding.phoneEditText.setSelection(binding.phoneEditText.length())
                }

                // Focus gate: text set by setAddress on an unfocused field is still formatted but
                // not validated.
                if (binding.phoneEditText.hasFocus()) {
                    validatePhone()
                }
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    private fun validateAddressLine(): Boolean {
        return ValidationUtils.checkNotEmpty(binding.addressEditText, binding.addressInputLayout)
    }

    private fun validateFullName(): Boolean {
        return ValidationUtils.checkNotEmpty(binding.fullNameEditText, binding.fullNameInputLayout)
    }

    /**
     * Passes only when the field is non-empty and checkLength accepts it against 14; the field
     * holds the formatted phone, not the raw digits, and the length check is skipped when the
     * first check fails.
     */
    private fun validatePhone(): Boolean {
        if (ValidationUtils.checkNotEmpty(binding.phoneEditText, binding.phoneInputLayout)
            && ValidationUtils.checkLength(binding.phoneEditText, binding.phoneInputLayout, 14)) {
            return true
        }
        return false
    }

    /**
     * Same pattern with 5; ZipCodeWatcher calls the callback only when this passes.
     */
    private fun validateZipCode(): Boolean {
        if (ValidationUtils.checkNotEmpty(binding.zipCodeEditText, binding.zipCodeInputLayout)
            && ValidationUtils.checkLength(binding.zipCodeEditText, binding.zipCodeInputLayout, 5)) {
            return true
        }
        return false
    }

    /**
     * Clears any earlier zip code error first, so an old message does not stay once zipCodeInfo is
     * present; with no info it shows the invalid zip code message and returns false.
     */
    private fun ensureZipCodeInfo(): Boolean {
        ValidationUtils.clearError(binding.zipCodeEditText)
        if (zipCodeInfo == null) {
            showZipCodeError()
            return false
        }
        return true
    }

    /**
     * Public so callers can reject a zip code; setting zipCodeInfo to null empties city, state and
     * country through its setter when info was present.
     */
    fun showZipCodeError() {
        zipCodeInfo = null
        ValidationUtils.showError(binding.zipCodeEditText, binding.zipCodeInputLayout, invalidZipCodeMsg)
    }

    fun focusFirstInvalidField(): Float? {
        // Every check runs so each field shows its error; the last failing one in this order gets focus
        var targetView: View? = if (!validatePhone()) binding.phoneInputLayout else null
        // When ensureZipCodeInfo fails, validateZipCode is short-circuited and does not run.
        if (!ensureZipCodeInfo() || !validateZipCode()) {
            targetView = binding.zipCodeInputLayout
        }
        if (!validateAddressLine()) {
            targetView = binding.addressInputLayout
        }
        if (!validateFullName()) {
            targetView = binding.fullNameInputLayout
        }
        targetView?.requestFocus()
        // The focused layout's y within its parent, or null when every check passed.
        return targetView?.y
    }

    /**
     * City comes from cityEditText, which only the zipCodeInfo setter fills; the phone comes back
     * in its formatted form.
     */
    public fun getAddress(): AddressInfo {
        return AddressInfo(
            binding.zipCodeEditText.text.toString(),
            binding.cityEditText.text.toString(),
            binding.addressEditText.text.toString(),
            binding.addressLine2EditText.text.toString(),
            binding.fullNameEditText.text.toString(),
            binding.phoneEditText.text.toString(),
            false
        )
    }

    /**
     * A null value is stored but leaves every field as it is. Each setText here fires the
     * watchers; their focus gates keep validation and the zip code callback off on unfocused
     * fields, while the phone text is still reformatted.
     */
    public fun setAddress(value: AddressInfo?) {
        address = value
        if (value != null) {
            binding.fullNameEditText.setText(value.addressName)
            binding.addressEditText.setText(value.address)
            binding.addressLine2EditText.setText(value.address2)
            binding.zipCodeEditText.setText(value.zipCode)
            binding.phoneEditText.setText(value.phone)
            // Built from the saved address so ensureZipCodeInfo passes, and the setter fills city,
            // state and country.
            zipCodeInfo = ZipCodeResponse(value.zipCode, value.city, value.state, value.stateAbbreviation)
        }
    }

    /**
     * Receives zip codes that passed validateZipCode while the zip field had focus.
     */
    public var callback: AddressFormCallback? = null

    public var zipCodeInfo: ZipCodeResponse? = null
        set(value) {
            // Fields are refreshed only when the zip code differs. For example, new info with the
            // same zip code but another city updates field but leaves cityEditText unchanged, and
            // null over null clears nothing.
            if (field?.zipCode != value?.zipCode) {
                if (value == null) {
                    binding.cityEditText.setText("")
                    binding.stateEditText.setText("")
                    binding.countryEditText.setText("")
                } else {
                    binding.cityEditText.setText(value.city)
                    binding.stateEditText.setText(value.stateAbbreviation)
                    // Once any zip info is set, the country field shows the United States string.
                    binding.countryEditText.setText(resources.getString(R.string.shippingAddressActivity_unitedStates))
                }
            }
            field = value
        }

    public interface AddressFormCallback {
        fun onZipCodeChanged(zipCode: String)
    }

    /**
     * Revalidates the name on each edit while the field has focus.
     */
    private class FullNameWatcher(private val binding: AddressFormBinding, private val view: AddressFormView) : TextWatcher {
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            if (binding.fullNameEditText.hasFocus()) {
                view.validateFullName()
            }
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun afterTextChanged(editable: Editable?) = Unit
    }

    /**
     * Revalidates the first address line on each edit while the field has focus.
     */
    private class AddressLineWatcher(private val binding: AddressFormBinding, private val view: AddressFormView) : TextWatcher {
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            if (binding.addressEditText.hasFocus()) {
                view.validateAddressLine()
            }
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun afterTextChanged(editable: Editable?) = Unit
    }

    /**
     * While the field is focused, every edit after which validateZipCode passes sends the whole
     * text to the callback, so the callback can fire again for later edits that still pass.
     */
    private class ZipCodeWatcher(private val binding: AddressFormBinding, private val view: AddressFormView) : TextWatcher {
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            val zipCode = sequence?.toString() ?: ""

            if (binding.zipCodeEditText.hasFocus()) {
                if (view.validateZipCode()) {
                    view.callback?.onZipCodeChanged(zipCode)
                }
            }
        }

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun afterTextChanged(editable: Editable?) = Unit
    }
}
