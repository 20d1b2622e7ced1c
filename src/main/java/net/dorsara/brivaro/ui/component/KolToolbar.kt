package net.dorsara.brivaro.ui.component

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import net.dorsara.brivaro.R
import net.dorsara.brivaro.StyleableAttrs
import unnamed.KolToolbarBinding

/**
 * Toolbar whose title text view is re-centered over the toolbar's full width after the normal
 * layout pass. The title is squeezed between the nearest visible views on either side. The left,
 * middle and right containers hold icons and custom views.
 */
class KolToolbar constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        Toolbar(context, attrs, defStyleAttr) {

    private val viewBinding: KolToolbarBinding =
            KolToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * When false, onLayout leaves the title where the base Toolbar layout put it.
     */
    private var centerTitle = true

    init {
        setBackgroundColor(Color.WHITE)

        // Indices follow the StyleableAttrs.KolToolbar order: 0 is the title text, 1 is the center
        // flag (default true) and 2 is the max lines (default -1).
        val a = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.KolToolbar, 0, 0)
        val titleText = a.getString(0) ?: ""
        viewBinding.kolToolbarTitleTextView.text = titleText
        centerTitle = a.getBoolean(1, true)
        // Zero or negative keeps the text view's own line setting. A positive value fixes the
        // height, e.g. 2 gives exactly two lines, since setLines sets both minimum and maximum.
        val titleMaxLines = a.getInt(2, -1)
        a.recycle()
        if (titleMaxLines > 0) {
            viewBinding.kolToolbarTitleTextView.setLines(titleMaxLines)
        }
    }

    /**
     * Description: returns the horizontal space the title may use, limited by the visible
     * views on its left and right sides
     *
     * @param titleTextView title view, which is left out of the calculation
     */
    private fun getTitleBoundLimits(titleTextView: TextView): Pair<Int, Int> {
        // Bounds start at the padding edges and only move inward, so the innermost qualifying edge
        // wins. Example: width 400, no padding, a back icon ending at 60 and a right icon starting
        // at 340 give (60, 340).
        val halfWidth = measuredWidth / 2
        var leftBound = paddingLeft
        var rightBound = measuredWidth - paddingRight

        val parentAsViewGroup = viewBinding.contentLayout
        val childCount = parentAsViewGroup.childCount
        var i = 0
        if (childCount > 0) {
            while (true) {
                val v = parentAsViewGroup.getChildAt(i++)
                if (v.visibility != View.GONE) {
                    // GONE views take no space, and the title's own edges must never narrow its
                    // bounds.
                    if (v !== titleTextView) {
                        // A view limits the left side only if its right edge is before the
                        // midpoint. It limits the right side only if its left edge is past the
                        // midpoint.
                        if (leftBound + 1 <= v.right && v.right < halfWidth) {
                            leftBound = v.right
                        }
                        if (halfWidth + 1 <= v.left && v.left < rightBound) {
                            rightBound = v.left
                        }
                    }
                }
                if (i >= childCount) {
                    break
                }
            }
        }
        return Pair(leftBound, rightBound)
    }

    /**
     * Description: method to control title view layout
     */
    private fun layoutTitleCenteredHorizontally(titleView: View, titleBoundLimits: Pair<Int, Int>) {
        val width = measuredWidth
        val halfWidth = width / 2
        val halfTitleWidth = titleView.measuredWidth / 2
        // Example: width 400 and title 200 give 100..300. With bounds (120, 340) the overlaps are
        // 20 and 0, so both sides move in by 20, giving 120..280. Trimming both sides by the
        // larger overlap keeps the title centered on the toolbar rather than on the free space.
        var leftPosition = halfWidth - halfTitleWidth
        var rightPosition = leftPosition + titleView.measuredWidth

        // Shrink the title on both sides by its largest overlap with the bounds
        val left = Math.max(titleBoundLimits.first - leftPosition, 0)
        val right = Math.max(rightPosition - titleBoundLimits.second, 0)
        val width2 = Math.max(left, right)
        if (width2 > 0) {
            leftPosition += width2
            rightPosition -= width2

            // Measure again with a precise size
            val widthSpec = MeasureSpec.makeMeasureSpec(rightPosition - leftPosition, MeasureSpec.EXACTLY)
            titleView.measure(widthSpec, titleView.measuredHeightAndState)
        }

        // Now layout with the title centered
        titleView.layout(leftPosition, titleView.top, rightPosition, titleView.bottom)
    }

    /**
     * Description: method to center the title in toolbar when centering is enabled
     */
    private fun maybeCenterTitleViews() {
        if (!centerTitle) {
            return
        }

        val titleView = viewBinding.kolToolbarTitleTextView

        // First get the current view boundaries as they are without the title
        val bounds = getTitleBoundLimits(titleView)

        if (centerTitle) {
            layoutTitleCenteredHorizontally(titleView, bounds)
        }
    }

    /**
     * Description: [Toolbar] layout, followed by centering the title.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // This must run after super, because the bounds are read from the positions super just
        // assigned.
        super.onLayout(changed, left, top, right, bottom)

        maybeCenterTitleViews()
    }

    /**
     * Description: method to add a left icon from a drawable resource
     */
    fun addLeftIcon(@DrawableRes icon: Int, iconListener: OnClickListener) {
        val iconImageView = ImageView(context)
        iconImageView.setImageResource(icon)
        addLeftIconView(iconImageView, iconListener)
    }

    /**
     * Description: method to add an icon view at the left part of the tool bar
     */
    fun addLeftIconView(newIconImageView: ImageView?, iconListener: OnClickListener) {
        // A null view is ignored. Each call appends another view and replaces the container's
        // single click listener, so one listener covers every left icon. Width is icon size plus
        // padding, e.g. 24 + 8 gives 32 x 24 px.
        newIconImageView?.let {
            val iconSize = context.resources.getDimensionPixelSize(R.dimen.toolbar_icon_size)
            val iconPadding = context.resources.getDimensionPixelSize(R.dimen.toolbar_icon_padding)
            it.scaleType = ImageView.ScaleType.CENTER_INSIDE
            it.layoutParams =
                    LinearLayout.LayoutParams(iconSize + iconPadding, iconSize)
            viewBinding.leftContainer.setOnClickListener(iconListener)
            viewBinding.leftContainer.gravity = Gravity.CENTER_VERTICAL
            viewBinding.leftContainer.addView(newIconImageView)
            viewBinding.leftContainer.visibility = View.VISIBLE
            it.animate().alpha(1f).setDuration(1000).setInterpolator(AccelerateInterpolator()).start()
        }
    }

    fun addMiddleView(view: View, middleViewListener: OnClickListener?) {
        // A view already in the container is not added twice. A null listener replaces any earlier
        // one on the container.
        if (viewBinding.middleContainer.indexOfChild(view) == -1) {
            viewBinding.middleContainer.visibility = View.VISIBLE
            viewBinding.middleContainer.setOnClickListener(middleViewListener)
            viewBinding.middleContainer.addView(view)
        }
    }

    /**
     * Description: method to add a right icon
     */
    fun addRightIcon(context: Context, @DrawableRes icon: Int, iconListener: OnClickListener?) {
        val imageView = ImageView(context)
        imageView.setImageResource(icon)

        val padding = context.resources.getDimensionPixelSize(R.dimen.toolbar_right_icon_padding)
        imageView.setPadding(padding, padding, padding, padding)
        imageView.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        imageView.setOnClickListener(iconListener)
        // Each call appends a new icon. Here the listener sits on the image itself, not on the
        // container.
        viewBinding.rightContainer.addView(imageView)
        viewBinding.rightContainer.visibility = View.VISIBLE
    }

    /**
     * Description: method to add a right icon if right container has no child yet
     */
    fun addRightIconIfEmpty(context: Context, @DrawableRes icon: Int, iconListener: OnClickListener?) {
        val imageView = ImageView(context)
        imageView.setImageResource(icon)

        val padding = context.resources.getDimensionPixelSize(R.dimen.toolbar_right_icon_padding)
        imageView.setPadding(padding, padding, padding, padding)
        imageView.layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        imageView.setOnClickListener(iconListener)
        // The image view is built first and dropped when the container already has a child.
        if (viewBinding.rightContainer.childCount == 0) {
            viewBinding.rightContainer.addView(imageView)
            viewBinding.rightContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Description: method to inflate a layout into the right part of ToolBar at the given index
     */
    fun inflateRightView(context: Context, @LayoutRes layout: Int, index: Int, iconListener: OnClickListener?) {
        val parent = viewBinding.rightContainer
        val view = LayoutInflater.from(context).inflate(layout, parent, false)
        view.setOnClickListener(iconListener)
        // The index must be between 0 and childCount, or -1 for the end; otherwise addView throws.
        parent.addView(view, index)
        parent.visibility = View.VISIBLE
    }

    /**
     * Description: method to add view at the right part of the tool bar
     */
    fun addRightView(rightView: View) {
        viewBinding.rightContainer.visibility = View.VISIBLE
        viewBinding.rightContainer.addView(rightView)
    }

    /**
     * Description: method to add view at the right part of the tool bar unless it is already there
     */
    fun addRightViewIfAbsent(rightView: View) {
        // Re-adding a view that already has this parent would make addView throw.
        if (rightView !in viewBinding.rightContainer.children) {
            viewBinding.rightContainer.visibility = View.VISIBLE
            viewBinding.rightContainer.addView(rightView)
        }
    }

    /**
     * Description: method responsible for cleaning the right part of toolBar
     */
    fun clearRightViews() {
        // Only the children are removed; the container keeps its visibility.
        viewBinding.rightContainer.removeAllViews()
    }

    /**
     * Description: method responsible for cleaning toolBar
     */
    fun clearAllViews() {
        // Clean every view from the left and right sides
        viewBinding.leftContainer.removeAllViews()

        // The middle container and the title are left untouched.
        viewBinding.rightContainer.removeAllViews()
    }

    /**
     * Description: method to configure arrow button to come back to previous screen
     */
    fun setBackButton(backEnabled: Boolean, clickListener: OnClickListener) {
        // Clearing first leaves the back icon as the only left view and also removes every right
        // view.
        clearAllViews()
        if (backEnabled) {
            addLeftIcon(R.drawable.ic_back, clickListener)
        }
    }

    fun setCenteredTitle(title: String?) {
        val titleView = viewBinding.kolToolbarTitleTextView
        // GONE takes the title out of layout entirely.
        if (title.isNullOrEmpty()) {
            titleView.text = ""
            titleView.visibility = View.GONE
        } else {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
}
