// Stand-in for the LoopingViewPager library's indicator (com.asksira:loopingviewpager), which no
// registry here serves: only the members the app calls, written from the callers. g/f are the
// obfuscated names the app uses for updateIndicatorCounts/onPageScrolled.
package com.asksira.loopingviewpager.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

/** A row of unselected dots with one highlighter view that moves along as the pages scroll. */
class CustomShapePagerIndicator(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val dots = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val highlighterHolder = FrameLayout(context)
    private var highlighter: View? = null
    private var highlighterViewDelegate: ((FrameLayout) -> View)? = null
    private var unselectedViewDelegate: ((LinearLayout) -> View)? = null

    init {
        addView(dots)
        addView(highlighterHolder)
    }

    fun setHighlighterViewDelegate(delegate: (FrameLayout) -> View) {
        highlighterViewDelegate = delegate
    }

    fun setUnselectedViewDelegate(delegate: (LinearLayout) -> View) {
        unselectedViewDelegate = delegate
    }

    /** Rebuilds one unselected view per page and the highlighter. */
    fun updateIndicatorCounts(count: Int) {
        dots.removeAllViews()
        highlighterHolder.removeAllViews()
        highlighter = null
        val unselected = unselectedViewDelegate ?: return
        repeat(count) { dots.addView(unselected(dots)) }
        highlighter = highlighterViewDelegate?.invoke(highlighterHolder)?.also { highlighterHolder.addView(it) }
    }

    /** Moves the highlighter to [position], [progress] of the way towards the next dot. */
    fun onPageScrolled(position: Int, progress: Float) {
        val view = highlighter ?: return
        val dot = dots.getChildAt(position) ?: return
        val next = dots.getChildAt(position + 1)
        view.translationX = dot.left + if (next != null) (next.left - dot.left) * progress else 0f
    }

    fun g(count: Int) = updateIndicatorCounts(count)

    fun f(position: Int, progress: Float) = onPageScrolled(position, progress)
}
