/*
 * Copies Java arrays into direct, native-ordered NIO buffers that OpenGL ES pointer calls can
 * read, and converts a display rotation constant into degrees.
 */
package brivaro.dorsara.net.kollectinar;

import android.view.Surface;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class BufferUtil {
    public static FloatBuffer createFloatBuffer(float[] data) {
        // Four bytes per float (two per short below); the position is reset to 0 after the copy so
        // GL reads from the first element.
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer();
        buffer.put(data, 0, data.length);
        buffer.position(0);

        return buffer;
    }

    public static ShortBuffer createShortBuffer(short[] data) {
        ShortBuffer buffer = ByteBuffer.allocateDirect(data.length * 2)
                .order(ByteOrder.nativeOrder())
                .asShortBuffer();
        buffer.put(data, 0, data.length);
        buffer.position(0);

        return buffer;
    }

    public static int rotationDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_0: return 0;
            case Surface.ROTATION_90: return 90;
            case Surface.ROTATION_180: return 180;
            case Surface.ROTATION_270: return 270;
            // Any value other than the four Surface rotation constants falls back to 0 degrees.
            default:
                return 0;
        }
    }
}
