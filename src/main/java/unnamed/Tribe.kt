package unnamed

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import java.io.Serializable

/**
 * A store colour theme: a two-colour gradient and its direction ("right" or "bottom"). A store
 * keeps the tribe's id as its color.
 */
data class Tribe(
    val id: Int,
    val name: String,
    val colorTop: String,
    val colorBottom: String,
    val _orientation: String
) : Serializable {
    val color: Int
        get() = id

    val colors: IntArray
        get() = intArrayOf(Color.parseColor(colorTop), Color.parseColor(colorBottom))

    val orientation: GradientDrawable.Orientation
        get() = if (_orientation == "bottom") GradientDrawable.Orientation.TOP_BOTTOM
        else GradientDrawable.Orientation.LEFT_RIGHT

    /** Over an image the banner only darkens it; without one it shows the tribe's colours. */
    fun gradientColors(hasImage: Boolean): IntArray =
        if (hasImage) intArrayOf(transparentColor, darkShadowColor) else colors
}
