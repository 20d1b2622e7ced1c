/*
 * Helpers on 16-byte blocks: pad fills out a short block, and doubleBlock shifts a block one bit
 * left with a reduction.
 */
package unnamed;

import java.util.Arrays;

class CmacUtil {
    /**
     * Copies x, writes 0x80 right after it and leaves the rest zero, e.g. 3 bytes become bytes
     * 0..2, then 0x80, then 12 zeros; lengths of 16 or more are rejected.
     */
    static byte[] pad(byte[] x) {
        if(x.length >= 16) {
            throw new IllegalArgumentException("x must be smaller than a block.");
        } else {
            byte[] output = Arrays.copyOf(x, 16);
            output[x.length] = -128;
            return output;
        }
    }

    // Shifts the block left by one bit and folds the carried-out bit back in with 0x87.
    static byte[] doubleBlock(byte[] value) {
        if(value.length != 16) {
            throw new IllegalArgumentException("value must be a block.");
        } else {
            byte[] result = new byte[16];

            int i;
            for(i = 0; i < 16; ++i) {
                result[i] = (byte)(value[i] << 1 & 254);
                // Byte 15 has no next byte, so its low bit stays 0 until the reduction.
                if(i < 15) {
                    result[i] |= (byte)(value[i + 1] >> 7 & 1);
                }
            }

            // value[0] >> 7 sign-extends to 0 or -1, so the mask gives 0 when the top bit is clear
            // and 0x87 when it is set.
            byte reduction = (byte)(value[0] >> 7 & 135);
            i = 15;
            result[i] = (byte)(result[i] ^ reduction);
            return result;
        }
    }
}
