/*
 * Converts byte arrays to uppercase hexadecimal text, two characters per byte, with an optional
 * dash between fixed-size groups of bytes.
 */
package unnamed;

public class HexUtils {

    private static final char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
    };

    public static String toHex(byte[] bytes) {
        return toHexGrouped(bytes, 0);
    }

    public static String toHexGrouped(byte[] bytes, int groupSize) {

        final int len = bytes.length;
        // Two chars per byte plus one dash per group boundary: 5 bytes with groupSize 2 gives 10 +
        // 4/2 = 12 chars, as in 0102-0304-05.
        final char[] out = new char[(len << 1) + (groupSize > 0 && len > 0 ? (len - 1) / groupSize : 0)];

        int i = 0;
        int j = 0;

        while (i < len) {

            if (groupSize > 0) {
                // The j > 0 check keeps a dash from starting the output.
                if (i % groupSize == 0 && j > 0) {
                    out[j++] = '-';
                }
            }

            // Masking before the shift drops sign extension, so byte -1 becomes F then F.
            out[j++] = hexDigits[(0xF0 & bytes[i]) >>> 4];
            out[j++] = hexDigits[0x0F & bytes[i]];
            i++;
        }

        return new String(out);
    }

}
