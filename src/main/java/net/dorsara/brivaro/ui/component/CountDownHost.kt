/*
 * Counts down to the timestamp held in timeEnd with an Android CountDownTimer and reports the time
 * left to onTimeLeft about once a second, split into days, hours, minutes and seconds.
 * Implementers hold the timer and the end time as state. start and startUntil lead to the
 * companion's startCountDown, which first calls stop (cancelling the held timer by default) and
 * then builds and starts a new timer. When the timer ends, the host is first told that zero time
 * is left and only then is the optional callback fired.
 */
package net.dorsara.brivaro.ui.component

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit
import net.dorsara.brivaro.util.TimeUtils

interface CountDownHost {
    val countDownCallback: CountDownCallback?
    var countDownTimer: CountDownTimer?
    var timeEnd: Long

    fun onTimeLeft(
        days: Int,
        hours: Int,
        minutes: Int,
        seconds: Int
    )

    fun start() {
        startCountDown(this)
    }

    fun startUntil(
        timeEnd: Long
    ) {
        // Stored before start so that startCountDown reads the new end.
        this.timeEnd = timeEnd
        start()
    }

    fun stop() {
        cancelCountDown(this)
    }

    private fun notifyFinished() {
        onTimeLeft(0, 0, 0, 0)
        countDownCallback?.onCountDownFinished()
    }

    private fun notifyTick(
        millisUntilFinished: Long
    ) {
        // Whole seconds only: the sub-second remainder is dropped. For example, 90061000 ms gives
        // 90061 s, which is 1 day with 3661 s left, then 1 hour with 61 s left, then 1 minute and
        // 1 second.
        val seconds = millisUntilFinished / 1000
        val days = TimeUnit.SECONDS.toDays(seconds).toInt()
        val daysInSeconds = 60 * 60 * 24 * days
        val remainingSeconds = seconds - daysInSeconds
        val hours = TimeUnit.SECONDS.toHours(remainingSeconds).toInt()
        val hoursInSeconds = 60 * 60 * hours
        val minutes = TimeUnit.SECONDS.toMinutes(remainingSeconds - hoursInSeconds).toInt()
        val minutesInSeconds = 60 * minutes
        val secs = TimeUnit.SECONDS.toSeconds(remainingSeconds - hoursInSeconds - minutesInSeconds).toInt()

        onTimeLeft(
            days,
            hours,
            minutes,
            secs
        )
    }

    /**
     * The timer itself, for views that override start() and stop() and still want the default
     * behaviour.
     */
    companion object {
        fun startCountDown(host: CountDownHost) {
            host.stop()

            // A timeEnd of zero or below starts nothing; any old timer has already been cancelled
            // above.
            if (host.timeEnd <= 0) return

            // The length comes from TimeUtils.millisUntilTimestamp(timeEnd), with a tick every
            // 1000 ms; the new timer replaces the stored one.
            host.countDownTimer = object : CountDownTimer(
                TimeUtils.millisUntilTimestamp(host.timeEnd),
                1000L
            ) {
                override fun onFinish() {
                    host.notifyFinished()
                }

                override fun onTick(millisUntilFinished: Long) {
                    host.notifyTick(millisUntilFinished)
                }
            }.apply { start() }
        }

        fun cancelCountDown(host: CountDownHost) {
            host.countDownTimer?.cancel()
        }

        fun startUntil(host: CountDownHost, timeEnd: Long) {
            host.startUntil(timeEnd)
        }
    }
}
