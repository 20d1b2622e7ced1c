/*
 * Builds direct native-order float buffers, four bytes per float, either empty or filled from an
 * array.
 */
package unnamed

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

fun allocateFloatBuffer(size: Int) = ByteBuffer.allocateDirect(4 * size)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .apply { (this as Buffer).limit(capacity()) }

fun FloatArray.toBuffer(): FloatBuffer {
    return ByteBuffer.allocateDirect(4 * this.size)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(this)
        .apply {
            (this as Buffer).flip()
        }
}

fun wrapFloats(vararg elements: Float) = elements.clone().toBuffer()
