/*
 * A NestedScrollView that takes over a touch gesture only once the movement is clearly vertical,
 * and otherwise leaves the events to its children. ACTION_DOWN records the start point and clears
 * the vertical flag. Each ACTION_MOVE then measures the distance from that start point. Once the
 * vertical distance beats both the horizontal distance and the touch slop, the flag stays set
 * until ACTION_UP or ACTION_CANCEL clears it. The start point and the flag are shared across the
 * calls of one gesture, so the distances only make sense after a DOWN has been seen.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.view.MotionEventCompat
import androidx.core.widget.NestedScrollView

class MyVerticalOnlyNestedScrollView constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        NestedScrollView(context, attrs, defStyleAttr) {
    /**
     * The minimum distance in pixels, scaled for the display, that a move must cover before it can
     * count as a vertical scroll.
     */
    private var touchSlop: Int = 0
    private var initialX: Float = 0.toFloat()
    private var initialY: Float = 0.toFloat()
    private var isVerticalScrolling: Boolean = false

    companion object {
        private val TAG = this.javaClass.name
    }

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val action = MotionEventCompat.getActionMasked(ev)

        Log.e(TAG, "onInterceptTouchEvent, begin, action = $action")
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Initialize the initial touch position
                initialX = ev.x
                initialY = ev.y
                isVerticalScrolling = false

                Log.e(TAG, "onInterceptTouchEvent, save initial position, action = MotionEvent.ACTION_DOWN")

                // The down event still goes to NestedScrollView so its own gesture state stays in
                // step, and its answer decides interception for this event.
                return super.onInterceptTouchEvent(ev)
            }

            MotionEvent.ACTION_MOVE -> {
                // Once a gesture has been judged vertical, every later move is intercepted without
                // measuring again, so this view keeps it even if it turns sideways.
                if (isVerticalScrolling) {
                    // If already scrolling vertically, continue to handle the events
                    Log.e(TAG, "onInterceptTouchEvent, in Vertical Scroll, action = MotionEvent.ACTION_MOVE")
                    return true
                }

                // Calculate the distance moved
                val xDiff = Math.abs(ev.x - initialX)
                val yDiff = Math.abs(ev.y - initialY)
                // Example: with a slop of 16, a move of 5 px sideways and 20 px down is
                // intercepted, since 20 > 5 and 20 > 16. A move of 20 px sideways and 10 px down
                // is not, and the check runs again on the next move because the flag stays false.
                isVerticalScrolling = if (yDiff > xDiff && yDiff > touchSlop) {
                    // Start vertical scrolling
                    Log.e(TAG, "onInterceptTouchEvent, start Vertical Scroll, action = MotionEvent.ACTION_MOVE")

                    true
                } else {
                    // If not enough vertical movement, do not intercept the touch event
                    Log.e(TAG, "onInterceptTouchEvent, yDiff < xDiff, not vertical scrooling, action = MotionEvent.ACTION_MOVE")

                    false
                }
                return isVerticalScrolling
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Reset the flag when the touch event is complete.
                isVerticalScrolling = false

                Log.e(TAG, "onInterceptTouchEvent, release Vertical Scroll, action = $action")

                // Returning false lets the final event reach the children.
                return false
            }

            else -> {
                // Handle other touch events
                return super.onInterceptTouchEvent(ev)
            }
        }
    }
}
