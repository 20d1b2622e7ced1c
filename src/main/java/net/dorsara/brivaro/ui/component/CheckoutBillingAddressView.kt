/*
 * Shows the checkout billing address, picking either a separately set billing address or the
 * shipping address based on a "same as shipping" checkbox. Setting either address, or toggling the
 * checkbox, leads to updateDisplayedAddress. That method redraws the inner address view from
 * getAddress() and hides the error label once that address has a street, city and state.
 * supportSameAsShippingAddress shows or hides the checkbox and changes the title padding to suit.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import net.dorsara.brivaro.R
import unnamed.AddressInfo
import unnamed.CheckoutBillingAddressBinding

class CheckoutBillingAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * The display is redrawn on every assignment, but a new shipping address only appears while
     * the checkbox is checked.
     */
    var shippingAddress: AddressInfo? = null
        get() = field
        set(value) {
            field = value
            updateDisplayedAddress()
        }

    var billingAddress: AddressInfo? = null
        get() = field
        set(value) {
            field = value
            // Unchecking makes getAddress return the value just set. If the box was checked, its
            // listener also redraws before the call below.
            binding.apply {
                sameAsShippingCheckBox.isChecked = false
            }
            updateDisplayedAddress()
        }

    private val binding =
        CheckoutBillingAddressBinding.inflate(LayoutInflater.from(context), this, true).apply {
            // Each toggle redraws, so the shown address always follows getAddress.
            sameAsShippingCheckBox.setOnCheckedChangeListener { _, isChecked ->
                updateDisplayedAddress()
            }
        }

    /**
     * Read from resources on first use, which only happens when the checkbox is turned off.
     */
    private val titlePaddingBottom by lazy {
        context.resources.getDimensionPixelSize(R.dimen.checkout_sub_title_padding_bottom)
    }

    private var supportsSameAsShipping = true

    private fun updateDisplayedAddress() {
        // This only hides the error. An incomplete address leaves the label as callers last set
        // it.
        if (hasCompleteAddress())
            setBillingVisible(false)
        binding.billingAddressView.setAddress(getAddress(), false)
    }

    /**
     * Street, city and state must all be non-null. A null address counts as incomplete.
     */
    fun hasCompleteAddress() = getAddress().let {
        it?.address != null && it.city != null && it.stateAbbreviation != null
    }

    fun setBillingVisible(visible: Boolean) {
        binding.idTvBillingAddressErr.isVisible = visible
    }

    /**
     * Returns null when the chosen source has not been set.
     */
    fun getAddress(): AddressInfo? {
        return if (binding.sameAsShippingCheckBox.isChecked) {
            shippingAddress
        } else {
            billingAddress
        }
    }

    var supportSameAsShippingAddress: Boolean
        get() = supportsSameAsShipping
        set(value) {
            supportsSameAsShipping = value

            // Hiding the checkbox does not uncheck it, so getAddress keeps following its last
            // checked state.
            if (supportsSameAsShipping) {
                binding.idTvBillingAddressTitle.apply {
                    updatePadding(bottom = 0)
                }
                binding.sameAsShippingCheckBox.isVisible = true
            } else {
                binding.idTvBillingAddressTitle.apply {
                    updatePadding(bottom = titlePaddingBottom)
                }
                binding.sameAsShippingCheckBox.isVisible = false
            }
        }
}
