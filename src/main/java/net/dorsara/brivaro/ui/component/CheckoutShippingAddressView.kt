/*
 * Shows the checkout shipping address in an inner address view and hides the edit-address section
 * once the address has a zip code. Every assignment to address redraws through
 * updateDisplayedAddress.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import unnamed.AddressInfo
import unnamed.CheckoutShippingAddressBinding

class CheckoutShippingAddressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    var address: AddressInfo? = null
        get() = field
        set(value) {
            field = value
            updateDisplayedAddress()
        }

    private val binding =
        CheckoutShippingAddressBinding.inflate(LayoutInflater.from(context), this, true)

    private fun updateDisplayedAddress() {
        // This only hides the edit section. An address without a zip code leaves it as callers
        // last set it.
        if (hasAddress())
            setEditVisible(false)
        binding.idViewShippingAddress.setAddress(address, false)
    }

    /**
     * A null address and a null zip code both count as no address.
     */
    fun hasAddress() =
        address?.zipCode != null

    fun setEditVisible(visible: Boolean) {
        binding.idLlEditAddress.isVisible = visible
    }
}
