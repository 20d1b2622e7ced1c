/*
 * Shows one Tribe as a colour swatch with its name, and reflects the selected state. Assigning
 * storeColor redraws the image and the label together. setSelected toggles an indicator, disables
 * the swatch and label while selected, and switches the label's font weight.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.StoreColorBinding
import net.dorsara.brivaro.domain.Tribe
import unnamed.TribeConfig
import net.dorsara.brivaro.util.TextStyleUtils
import net.dorsara.brivaro.util.UiUtils

class StoreColorView : ConstraintLayout {
    /**
     * The initializer stores TribeConfig.tribes[0] without running the setter, so nothing is drawn
     * until storeColor is first assigned.
     */
    var storeColor: Tribe = TribeConfig.tribes[0]
        set(value) {
            field = value

            // The tribe named MOON uses a fixed drawable; every other tribe gets a gradient built
            // from its orientation and colors.
            if (value.name == "MOON") {
                binding.colorImage.setImageResource(
                    R.drawable.glow_business_bg
                )
            } else {
                binding.colorImage.setImageDrawable(
                    UiUtils.createGradient(
                        value.orientation,
                        value.colors
                    )
                )
            }
            binding.bannerPaletteNameTextView.text = value.name
        }

    /**
     * Declared after storeColor but filled during construction, so it exists before any outside
     * code can assign storeColor.
     */
    private val binding = StoreColorBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    constructor(
        context: Context,
        set: AttributeSet?,
        @AttrRes defStyleAttr: Int,
        @StyleRes defStyleRes: Int
    ) : super(context, set, defStyleAttr, defStyleRes)

    constructor(context: Context) : this(context, null, 0, 0)

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // INVISIBLE keeps the indicator's space in the layout, so selecting a swatch does not
        // shift its content.
        binding.selectedIndicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        binding.colorImage.isEnabled = !selected
        binding.bannerPaletteNameTextView.isEnabled = !selected
        // isSelected reads back the value that super just stored, so it equals selected.
        TextStyleUtils.setMediumFont(binding.bannerPaletteNameTextView, isSelected)
    }

}
