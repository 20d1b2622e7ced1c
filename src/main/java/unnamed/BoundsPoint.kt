/*
 * Gives a vertex buffer two coordinates per vertex and computes the bounding box of its contents,
 * reading from the buffer's current position and rewinding it afterwards.
 */
package unnamed

import android.graphics.RectF
import java.nio.Buffer

abstract class BoundsPoint: BufferBase() {

    private val size: Int = 2

    final override fun coordsPerVertex(): Int = size

    /**
     * Computes the bounding box of the 2D coordinates in the buffer and writes it into [rect].
     */
    public fun fillBounds(rect: RectF) {
        // Left and bottom start at FloatLimits.value() and right and top at its negation, so the
        // min and max calls narrow them; an empty buffer leaves them unchanged.
        var right = -FloatLimits.value()
        var top = -FloatLimits.value()
        var left = FloatLimits.value()
        var bottom = FloatLimits.value()
        var i = 0
        while (buffer().hasRemaining()) {
            val value = buffer().get()
            // Even indices are x values and odd indices are y values; top keeps the largest y.
            when (i % 2 == 0) {
                true -> {
                    left = Math.min(left, value)
                    right = Math.max(right, value)
                }
                else -> {
                    top = Math.max(top, value)
                    bottom = Math.min(bottom, value)
                }
            }
            i++
        }

        (buffer() as Buffer).rewind()

        rect.set(left, top, right, bottom)
    }
}
