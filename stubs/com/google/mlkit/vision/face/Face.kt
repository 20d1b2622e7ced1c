// Stand-in for ML Kit face detection (not served): a detected face, its box, head angles and
// contours, as the AR face tracker reads them.
package com.google.mlkit.vision.face

import android.graphics.PointF
import android.graphics.Rect

class Face(
    val boundingBox: Rect,
    val headEulerAngleY: Float = 0f,
    val headEulerAngleZ: Float = 0f,
    private val contours: Map<Int, FaceContour> = emptyMap()
) {
    fun getContour(contourType: Int): FaceContour? = contours[contourType]
}

/** The points of one contour; FACE is the 36-point face outline. */
class FaceContour(val faceContourType: Int, val points: List<PointF>) {
    companion object {
        const val FACE = 1
    }
}
