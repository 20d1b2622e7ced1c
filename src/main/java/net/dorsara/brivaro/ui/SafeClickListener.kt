package net.dorsara.brivaro.ui

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores taps coming less than [intervalMs] after the last one it passed
 * on, so a double tap cannot submit twice.
 */
class SafeClickListener(
    private val intervalMs: Long = 1000L,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {

    private var lastClickAt = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt != 0L && now - lastClickAt < intervalMs) return
        lastClickAt = now
        onSafeClick(v)
    }
}
