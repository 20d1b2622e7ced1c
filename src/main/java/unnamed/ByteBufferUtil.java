/*
 * Dispatches an unsigned integer read of 1, 2, 3, 4 or 8 bytes from the buffer to the matching
 * ByteBufferReaders method and returns the value widened to long.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ByteBufferUtil {
    public static long readUnsigned(ByteBuffer byteBuffer, int length) {
        if (length == 1) {
            return ByteBufferReaders.readUInt8(byteBuffer);
        }
        if (length == 2) {
            return ByteBufferReaders.readUInt16(byteBuffer);
        }
        if (length == 3) {
            return ByteBufferReaders.readUInt24(byteBuffer);
        }
        if (length == 4) {
            return ByteBufferReaders.readUInt32(byteBuffer);
        }
        if (length == 8) {
            return ByteBufferReaders.readUInt64(byteBuffer);
        }
        // Any other length, such as 0 or 5 to 7, falls through to an unchecked exception whose
        // message names the length.
        throw new RuntimeException("" + length + " bytes");
    }
}
