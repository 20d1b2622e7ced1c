/*
 * Sets star count, step, editability and value in one call, applying the rating last.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/** Star rating shown out of a given maximum. */
class RatingView(context: Context, attrs: AttributeSet?) :
    RatingBar(context, attrs, android.R.attr.ratingBarStyleSmall) {

    fun setRating(value: Float, max: Int, editable: Boolean) {
        numStars = max
        this.max = max
        // Ratings are shown in half-star steps.
        stepSize = 0.5f
        setIsIndicator(!editable)
        rating = value
    }
}
