/*
 * TabLayout that colors its selected tab by listening to its own selection events. On attach it
 * registers itself and highlights the current tab, and on detach it removes itself. Highlighting
 * walks the direct children of both the tab's view and any custom view. It gives TextViews the
 * main color when selected and gray otherwise, and passes the same flag to setMediumFont.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import net.dorsara.brivaro.R
import net.dorsara.brivaro.util.setMediumFont

class CustomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : TabLayout(context, attrs, defStyleAttr), TabLayout.OnTabSelectedListener {

    private fun applyTextColors(viewGroup: ViewGroup?, selected: Boolean) {
        if (viewGroup != null) {
            // Only direct children are visited, so a TextView nested deeper inside a child keeps
            // its colors.
            for (index in 0 until viewGroup.childCount) {
                val child = viewGroup.getChildAt(index)
                val textView = child as? TextView

                textView?.run {
                    setTextColor(context.getColor(if (selected) R.color.system_main else R.color.text_gray))
                    setMediumFont(selected)
                }
            }
        }
    }

    private fun applyTabColors(tab: Tab?, selected: Boolean) {
        // Method 1: Modifying the TabView
        tab?.view?.let {
            applyTextColors(it, selected)
        }

        // Method 2: Using a Custom View
        (tab?.customView as? ViewGroup)?.let {
            applyTextColors(it, selected)
        }
    }

    /**
     * getTabAt returns null for an out-of-range position, including -1 when nothing is selected.
     * In that case nothing changes.
     */
    fun setTabHighlighted(position: Int, selected: Boolean) {
        applyTabColors(getTabAt(position), selected)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with the removal on detach, so repeated attach cycles keep a single registration.
        addOnTabSelectedListener(this)
        setTabHighlighted(selectedTabPosition, true)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeOnTabSelectedListener(this)
    }

    override fun onTabSelected(tab: Tab?) {
        Log.d("BaseTabViewPagerFragment", "[onTabSelected]")
        applyTabColors(tab, true)
    }

    override fun onTabUnselected(tab: Tab?) {
        Log.d("BaseTabViewPagerFragment", "[onTabUnselected]")
        applyTabColors(tab, false)
    }

    /**
     * Reselecting keeps the existing highlight.
     */
    override fun onTabReselected(tab: Tab?) {
    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        super.setupWithViewPager(viewPager)
        // The pager repopulates the tabs, so the current tab is highlighted again afterward.
        setTabHighlighted(selectedTabPosition, true)
    }
}
