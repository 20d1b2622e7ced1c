// Stand-in for the LoopingViewPager library (com.asksira:loopingviewpager), which no registry
// here serves: only the members the app calls, written from the callers. r/o/p are the obfuscated
// names the app uses for resumeAutoScroll/pauseAutoScroll/reset.
package com.asksira.loopingviewpager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/** ViewPager that wraps from the last page to the first and can turn pages by itself. */
class LoopingViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    private val handler = Handler(Looper.getMainLooper())
    private var autoScrolling = false
    private var onIndicatorProgress: ((Int, Float) -> Unit)? = null
    var intervalMillis: Long = 5000L

    private val looping get() = (adapter as? LoopingPagerAdapter<*>)?.loops == true

    /** The number of real pages, without the extra looping ones. */
    val indicatorCount: Int
        get() = (adapter as? LoopingPagerAdapter<*>)?.listCount ?: (adapter?.count ?: 0)

    private val autoScroll = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 1) setCurrentItem((currentItem + 1) % count, true)
            handler.postDelayed(this, intervalMillis)
        }
    }

    init {
        addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
                val pager = adapter as? LoopingPagerAdapter<*> ?: return
                onIndicatorProgress?.invoke(pager.getListPosition(position), offset)
            }

            override fun onPageSelected(position: Int) {}

            override fun onPageScrollStateChanged(state: Int) {
                // Once a scroll settles on an extra end page, jump to the real page it mirrors.
                if (state != SCROLL_STATE_IDLE || !looping) return
                val count = adapter?.count ?: return
                when (currentItem) {
                    0 -> setCurrentItem(count - 2, false)
                    count - 1 -> setCurrentItem(1, false)
                }
            }
        })
    }

    fun setOnIndicatorProgress(listener: (selectingPosition: Int, progress: Float) -> Unit) {
        onIndicatorProgress = listener
    }

    /** Goes back to the first real page after the adapter's list changed. */
    fun reset() {
        adapter?.notifyDataSetChanged()
        setCurrentItem(if (looping) 1 else 0, false)
    }

    fun resumeAutoScroll() {
        if (autoScrolling) return
        autoScrolling = true
        handler.postDelayed(autoScroll, intervalMillis)
    }

    fun pauseAutoScroll() {
        autoScrolling = false
        handler.removeCallbacks(autoScroll)
    }

    fun p() = reset()

    fun r() = resumeAutoScroll()

    fun o() = pauseAutoScroll()

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(autoScroll)
        super.onDetachedFromWindow()
    }
}
