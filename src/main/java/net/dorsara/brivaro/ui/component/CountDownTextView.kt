/*
 * Text view that shows a countdown through CountDownHost as one string. It is empty for negative
 * days, HH:MM:SS within the last day, and an app string template for one or more days. Unlike the
 * board view, it does not start on attach, so callers must call start(). Detaching still cancels
 * the timer.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BrivaroApp

class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) :
    androidx.appcompat.widget.AppCompatTextView(context, attrs, defStyleAttr), CountDownHost {
    override var timeEnd: Long = 0
    override var countDownCallback: CountDownCallback? = null
    override var countDownTimer: CountDownTimer? = null

    override fun onTimeLeft(day: Int, hour: Int, minute: Int, second: Int) {
        // For example, day 2 at 3:07:09 fills the multi-day template with 2 and "03:07:09". Day 1
        // fills the one-day template with only the time.
        text = run {
            when {
                // A negative day count clears the text entirely.
                day < 0 -> {
                    ""
                }

                day == 0 -> {
                    "%02d:%02d:%02d".format(hour, minute, second)
                }

                day == 1 -> {
                    // Strings come from the application instance, not this view's context.
                    BrivaroApp.instance.getString(R.string.pre_order_time_one_day)
                        .format("%02d:%02d:%02d".format(hour, minute, second))
                }

                else -> {
                    BrivaroApp.instance.getString(R.string.pre_order_time_multi_days)
                        .format(day, "%02d:%02d:%02d".format(hour, minute, second))
                }
            }
        }
        // Logs the resulting text on every tick.
        Log.d("CountDownTextView", "text = $text")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Nothing here restarts the timer on reattach. Callers must call start again.
        stop()
    }

    override fun start() {
        CountDownHost.startCountDown(this)
    }

    override fun stop() {
        CountDownHost.cancelCountDown(this)
    }
}
