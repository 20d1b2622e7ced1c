/*
 * Displays a saved address as a multi-line text block, with an optional default label. The hint
 * comes from a custom styleable attribute read once during inflation, and setAddress rebuilds the
 * whole text on every call.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.annotation.StyleRes
import net.dorsara.brivaro.R
import net.dorsara.brivaro.StyleableAttrs
import unnamed.AddressInfo
import unnamed.ItemAddressBinding

public class AddressView : LinearLayout {
    private lateinit var binding: ItemAddressBinding
    private val cityStateZipCodeFormat by lazy { context.getString(R.string.shippingAddressItem_cityStateCode) }
    private val unitedState by lazy { context.getString(R.string.shippingAddressActivity_unitedStates) }

    public constructor(@NonNull context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    public constructor(@NonNull context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int, @StyleRes defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        binding = ItemAddressBinding.inflate(LayoutInflater.from(context), this, true)
        val theme = context.theme
        val array = theme.obtainStyledAttributes(attrs, StyleableAttrs.addressView, 0, 0)

        // Index 0 of StyleableAttrs.addressView; a missing attribute gives an empty hint. The
        // array is recycled right after, as TypedArray requires.
        val hint = array.getString(0) ?: ""
        array.recycle()

        binding.addressTextView.hint = hint
    }

    public fun setAddress(address: AddressInfo?, showDefault: Boolean) {
        // Shown only when the caller asks for it and the address exists and is marked default.
        binding.isDefaultTextView.visibility = if (showDefault && address != null && address.isDefault) View.VISIBLE else View.GONE

        var addressText = ""
        if (address != null) {
            var street1 = address.address2 ?: ""
            // Fills the resource format with city, state and zip code, in that order.
            val cityStateCode = String.format(cityStateZipCodeFormat, address.city, address.state, address.zipCode)

            // An empty or null second line is left out, giving four lines (name, street, city
            // line, country) instead of five.
            if (street1.isEmpty()) {
                addressText = "${address.addressName}\n${address.address}\n$cityStateCode\n$unitedState"
            } else {
                addressText = "${address.addressName}\n${address.address}\n$street1\n$cityStateCode\n$unitedState"
            }
        }

        // A null address clears the text, leaving the hint visible.
        binding.addressTextView.text = addressText
    }
}
