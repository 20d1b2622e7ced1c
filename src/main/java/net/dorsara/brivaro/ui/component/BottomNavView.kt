/*
 * Draws one bottom navigation item from a background, icon, color list and title given as custom
 * XML attributes. Selection and activation are set on the child views, so their state-based
 * drawables and colors can react.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import androidx.annotation.NonNull
import androidx.annotation.StyleRes
import net.dorsara.brivaro.StyleableAttrs
import unnamed.BottomNavBinding

public class BottomNavView : RelativeLayout {
    private lateinit var binding: BottomNavBinding

    public constructor(@NonNull context: Context,
                       attrs: AttributeSet?) :
    this(context, attrs, 0, 0)

    public constructor(@NonNull context: Context,
                       attrs: AttributeSet?,
                       @AttrRes defStyleAttr: Int,
                       @StyleRes defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        binding = BottomNavBinding.inflate(LayoutInflater.from(context), this, true)

        val theme = context.theme
        val array = theme.obtainStyledAttributes(attrs, StyleableAttrs.bottomNavView, 0, 0)

        // Indices 0 to 3 of StyleableAttrs.bottomNavView hold background, icon, color and title; a
        // missing background gives resource id 0, which setBackgroundResource treats as no
        // background.
        val backgroundId = array.getResourceId(0, 0)
        val icon = array.getDrawable(1)

        val iconColor = array.getColorStateList(2)
        val title = array.getString(3) ?: ""
        // Recycled only after all four values are read; the TypedArray cannot be used after this.
        array.recycle()

        binding.backgroundView.setBackgroundResource(backgroundId)
        binding.iconImageView.setImageDrawable(icon)
        binding.labelTextView.text = title
        // The label takes the color state list, so its selected state picks the color.
        binding.labelTextView.setTextColor(iconColor)
    }

    /**
     * Sets only the icon's activated state; the background and label are left as they are.
     */
    fun setIconActivated(show: Boolean) {
        binding.iconImageView.isActivated = show
    }

    /** The badge is the icon's activated state. */
    fun setBadgeVisible(show: Boolean) = setIconActivated(show)

    /**
     * Calls super first, then keeps the background, icon and label selected state equal to this
     * item's, so their selectors switch together.
     */
    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.backgroundView.isSelected = selected
        binding.iconImageView.isSelected = selected
        binding.labelTextView.isSelected = selected
    }
}
