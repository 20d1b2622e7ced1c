/*
 * Shows a user's avatar, loaded through ImageLoader with ic_default_user passed along, with an
 * optional coloured ring and an official badge. The ring width and whether the badge may ever
 * appear are read from styleable attributes at construction. bind draws the ring only for a plan
 * that has a name, coloured by the plan accent, and shows the badge only when both the attribute
 * allows it and the user is official. The drawable overload of setCover only sets the border
 * view's background.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import net.dorsara.brivaro.R
import net.dorsara.brivaro.StyleableAttrs
import net.dorsara.brivaro.databinding.UserCoverBinding
import unnamed.Plan
import net.dorsara.brivaro.util.DisplayUtils
import unnamed.ImageLoader

class UserCoverView : ConstraintLayout {

    /**
     * Read from attribute index 1 (default true); false hides the badge even for official users.
     */
    private var badgeEnabled = true

    private val binding = UserCoverBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Ring width in pixels, from attribute index 0 (default 0). bind reuses it to restore the
     * stroke and padding after a plan-less bind has set them to zero.
     */
    private var borderWidth: Int

    constructor(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int,
        @StyleRes defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        val attributes = context.theme.obtainStyledAttributes(
            attrs,
            StyleableAttrs.userCoverView,
            0,
            0
        )

        // Indices 0 and 1 are positions in StyleableAttrs.userCoverView.
        borderWidth = attributes.getDimensionPixelSize(0, 0)
        binding.avatar.strokeWidth = borderWidth.toFloat()
        binding.avatar.setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
        badgeEnabled = attributes.getBoolean(1, true)
        // The TypedArray must be recycled once its values are read.
        attributes.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    /**
     * Leaves the avatar stroke, padding and badge as the last bind set them.
     */
    fun setCover(cover: String?, borderDrawable: Drawable) {
        ImageLoader.load(
            cover,
            binding.avatar,
            R.drawable.ic_default_user
        )
        binding.border.background = borderDrawable
    }

    /** The cover with the ring of [plan], as [bind] draws it (the profile page's compact title). */
    fun setCover(cover: String?, plan: Plan?) = bind(cover, plan)

    fun bind(
        cover: String?,
        plan: Plan?,
        isOfficial: Boolean = false
    ) {
        ImageLoader.load(
            cover,
            binding.avatar,
            R.drawable.ic_default_user
        )

        // A plan whose name is null counts the same as no plan, so no ring is drawn.
        if (plan?.name != null) {
            val color = DisplayUtils.getPlanAccentColor(context, plan)
            val colorStateList = ColorStateList.valueOf(color)
            binding.avatar.strokeColor = colorStateList
            binding.avatar.strokeWidth = borderWidth.toFloat()
            binding.avatar.setPadding(borderWidth, borderWidth, borderWidth, borderWidth)
        } else {
            binding.avatar.strokeWidth = 0F
            binding.avatar.setPadding(0, 0, 0, 0)
        }

        // GONE removes the badge from the layout instead of leaving blank space.
        binding.badge.visibility = if (badgeEnabled && isOfficial) View.VISIBLE else View.GONE
    }
}
