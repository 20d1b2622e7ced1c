/*
 * Swaps in the given Typeface for the spanned text, for both drawing and measuring. When the old
 * font had bold or italic and the new one lacks it, the missing style is faked on the paint.
 */
package net.dorsara.brivaro.ui.component

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class TypefaceSpan(
    private val typeface: Typeface
) : MetricAffectingSpan() {

    private fun applyStyle(drawFont: Paint) {
        val old = drawFont.typeface
        val oldStyle = old?.style ?: 0
        // These are style bits the old font had and the new one lacks. For example, an old
        // BOLD_ITALIC over a plain typeface sets both bits, so bold is faked and the text is
        // skewed by -0.25.
        val fake = oldStyle and typeface.style.inv()

        if ((fake and Typeface.BOLD) != 0)
            drawFont.isFakeBoldText = true
        if ((fake and Typeface.ITALIC) != 0)
            drawFont.textSkewX = -0.25f

        val newFont = typeface
        drawFont.typeface = newFont
    }

    override fun updateDrawState(drawFont: TextPaint) {
        applyStyle(drawFont)
    }

    override fun updateMeasureState(measureFont: TextPaint) {
        applyStyle(measureFont)
    }
}
