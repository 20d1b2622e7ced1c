// Stand-in for ML Kit face detection (not served here): no model runs. A detector answers each
// frame with FaceDetector.answer (set by a test or a demo; unset, no face is found), through the
// served Play-services Task, already complete.
package com.google.mlkit.vision.face

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector(options)
}

class FaceDetector internal constructor(val options: FaceDetectorOptions) : Closeable {

    fun process(image: InputImage): Task<List<Face>> =
        try {
            Tasks.forResult(answer?.invoke(image) ?: emptyList())
        } catch (e: Exception) {
            Tasks.forException(e)
        }

    override fun close() {}

    companion object {
        /** The faces found in a frame (null: none). */
        @JvmStatic
        var answer: ((InputImage) -> List<Face>)? = null
    }
}

class FaceDetectorOptions private constructor(val contourMode: Int) {

    class Builder {
        private var contourMode = CONTOUR_MODE_NONE

        fun setContourMode(mode: Int) = apply { contourMode = mode }

        fun build() = FaceDetectorOptions(contourMode)
    }

    companion object {
        const val CONTOUR_MODE_NONE = 1
        const val CONTOUR_MODE_ALL = 2
    }
}
