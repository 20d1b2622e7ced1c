/*
 * Re-expresses layout constraints as main-axis and cross-axis bounds so horizontal and vertical
 * layouts can be handled alike, with value-style equality, hashing and text.
 */
package unnamed

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.Constraints

/**
 * Min and max constraints expressed along the main and cross axes of an [Orientation].
 */
internal class OrientationIndependentConstraints(
    val mainAxisMin: Int,
    val mainAxisMax: Int,
    val crossAxisMin: Int,
    private val crossAxisMax: Int
) {
    /**
     * Horizontal maps width to the main axis and height to the cross axis, and vertical swaps
     * them: a horizontal minWidth 0, maxWidth 100, minHeight 10, maxHeight 50 gives main 0..100
     * and cross 10..50.
     */
    constructor(c: Constraints, orientation: Orientation) : this(
        if (orientation === Orientation.Horizontal) c.minWidth else c.minHeight,
        if (orientation === Orientation.Horizontal) c.maxWidth else c.maxHeight,
        if (orientation === Orientation.Horizontal) c.minHeight else c.minWidth,
        if (orientation === Orientation.Horizontal) c.maxHeight else c.maxWidth
    )

    /**
     * Equal only when all four bounds match, including the private crossAxisMax.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrientationIndependentConstraints) return false

        if (mainAxisMin != other.mainAxisMin) return false
        if (mainAxisMax != other.mainAxisMax) return false
        if (crossAxisMin != other.crossAxisMin) return false
        if (crossAxisMax != other.crossAxisMax) return false

        return true
    }

    /**
     * Combines the same four fields with factor 31, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = mainAxisMin.hashCode()
        result = 31 * result + mainAxisMax.hashCode()
        result = 31 * result + crossAxisMin.hashCode()
        result = 31 * result + crossAxisMax.hashCode()
        return result
    }

    override fun toString(): String {
        return "OrientationIndependentConstraints(mainAxisMin=$mainAxisMin, mainAxisMax=$mainAxisMax, " +
            "crossAxisMin=$crossAxisMin, crossAxisMax=$crossAxisMax)"
    }


}
