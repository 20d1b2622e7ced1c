/*
 * Compares adjacent 8-byte blocks in a byte array, two blocks when the array is 16 bytes long and
 * three otherwise, and scans a range for any flagged block.
 */
package unnamed;

public class BlockComparison extends BlockSupport {
    /**
     * Compares bytes offset..offset+7 with the 8 that follow and returns true on any mismatch; the
     * loop never exits early, and offset+16 must not pass the array's end.
     */
    public static boolean isBlockDifferent(byte[] textBuffer, int blockOffset) {
        boolean different = false;

        for (int i = blockOffset; i != blockOffset + 8; ++i) {
            if (textBuffer[i] != textBuffer[i + 8]) {
                different = true;
            }
        }

        return different;
    }

    // True only if all three 8-byte blocks differ from each other.
    public static boolean isTripleBlockDifferent(byte[] textBuffer, int blockOffset) {
        // mismatch covers first against second block, diffA first against third, diffD second
        // against third.
        boolean mismatch = false;
        boolean diffA = false;
        boolean diffD = false;

        for (int i = blockOffset; i != blockOffset + 8; ++i) {
            mismatch |= textBuffer[i] != textBuffer[i + 8];
            diffA |= textBuffer[i] != textBuffer[i + 16];
            diffD |= textBuffer[i + 8] != textBuffer[i + 16];
        }

        return mismatch && diffA && diffD;
    }

    public static boolean isDifferent(byte[] textBuffer, int blockOffset) {
        // A 16-byte array takes the two-block check; any other length takes the three-block one,
        // which reads 24 bytes from blockOffset.
        return textBuffer.length == 16 ? isBlockDifferent(textBuffer, blockOffset) : isTripleBlockDifferent(textBuffer, blockOffset);
    }

    public static boolean anyBlockFlagged(byte[] blocks, int blockStart, int blockEnd) {
        // Steps 8 bytes at a time with blockEnd exclusive; an empty range returns false.
        for (int i = blockStart; i < blockEnd; i += 8) {
            if (isBlockFlagged(blocks, i)) {
                return true;
            }
        }

        return false;
    }
}
