// Stand-in for ML Kit's InputImage (com.google.mlkit:face-detection is not served): the frame the
// AR face tracker hands to the face detector stand-in, kept as given.
package com.google.mlkit.vision.common

import java.nio.ByteBuffer

class InputImage private constructor(
    val byteBuffer: ByteBuffer,
    val width: Int,
    val height: Int,
    val rotationDegrees: Int,
    val format: Int
) {
    companion object {
        const val IMAGE_FORMAT_NV21 = 17

        @JvmStatic
        fun fromByteBuffer(byteBuffer: ByteBuffer, width: Int, height: Int, rotationDegrees: Int, format: Int) =
            InputImage(byteBuffer, width, height, rotationDegrees, format)
    }
}
