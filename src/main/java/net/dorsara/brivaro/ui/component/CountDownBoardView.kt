/*
 * Board of day, hour, minute and second fields that counts down to an end time by implementing
 * CountDownHost. Each tick arrives through onTimeLeft. The countdown starts when the view attaches
 * to a window and is cancelled when it detaches, so a view taken off screen stops its timer.
 * startCountDownFrom hands a new end time to CountDownHost.startUntil.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.CountDownBoardBinding

class CountDownBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
    @StyleRes defStyleRes: Int = 0,
) :
    ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), CountDownHost {
    /**
     * State declared by CountDownHost and passed to its helpers along with this view.
     */
    override var timeEnd: Long = 0
    override var countDownCallback: CountDownCallback? = null
    override var countDownTimer: CountDownTimer? = null

    private val binding = CountDownBoardBinding.inflate(LayoutInflater.from(context), this, true)

    fun startCountDownFrom(timeEnd: Long) {
        CountDownHost.startUntil(this, timeEnd)
    }

    override fun onTimeLeft(day: Int, hour: Int, minute: Int, second: Int) {
        // Days are not padded, while the other units are padded to two digits. For example, 3 days
        // 4:05:09 shows as 3, 04, 05, 09.
        binding.idTvDay.text = "$day"
        binding.idTvHour.text = "%02d".format(hour)
        binding.idTvMinute.text = "%02d".format(minute)
        binding.idTvSecond.text = "%02d".format(second)
        // Logs on every tick.
        Log.d(
            "CountDownBoardView", "updateTime $day $hour:$minute:$second"
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The start on attach pairs with the cancel on detach, so a reattached view starts
        // counting again.
        start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops the timer from updating a view that is no longer in a window.
        stop()
    }

    override fun start() {
        CountDownHost.startCountDown(this)
    }

    override fun stop() {
        CountDownHost.cancelCountDown(this)
    }
}
