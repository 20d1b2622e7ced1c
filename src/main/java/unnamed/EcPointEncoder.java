package unnamed;

import java.math.BigInteger;

import org.bouncycastle.util.a;
import org.bouncycastle.util.b;

/**
 * Encodes a pair of values as two fixed-length unsigned big-endian blocks.
 */
public class EcPointEncoder
    implements PointEncoding
{
    /**
     * Shared instance.
     */
    public static final EcPointEncoder INSTANCE = new EcPointEncoder();

    /**
     * Checks that a value lies in [0, modulus).
     * 
     * @param modulus The modulus.
     * @param x       The value to check.
     * @return The value that was checked.
     */
    protected BigInteger checkRange(BigInteger modulus, BigInteger x)
    {
        // Used when encoding and decoding, so an encoded value equal to or above the modulus is
        // rejected on read.
        if ((x.signum() < 0) || (x.compareTo(modulus) >= 0))
        {
            throw new IllegalArgumentException("Value out of range");
        }
        return x;
    }

    /**
     * Encodes one coordinate.
     * 
     * @param modulus The modulus.
     * @param s       The coordinate.
     * @param buf     The buffer.
     * @param off     The offset.
     * @param coordBlocks The coordinate length in bytes.
     */
    private void encodeCoordinate(BigInteger modulus, BigInteger s, byte[] buf, int off,
        int coordBlocks)
    {
        BigInteger x = checkRange(modulus, s);

        byte[] enc = x.toByteArray();
        // toByteArray may add a leading sign byte when the top bit is set. pos drops bytes beyond
        // coordBlocks, for example 33 bytes to 32.
        int pos = Math.max(0, (enc.length - coordBlocks));
        int encLength = enc.length - pos;
        // The value is right-aligned: it starts at filled and ends at off + coordBlocks. With off
        // 32, coordBlocks 32 and a 1-byte value, filled is 63.
        int filled = (coordBlocks - encLength) + off;

        a.z(buf, off, filled, (byte)0);
        System.arraycopy(enc, pos, buf, filled, encLength);
    }

    /**
     * Decodes one coordinate.
     * 
     * @param modulus   The modulus.
     * @param buffer The encoding data.
     * @param hpos    The start position within the buffer.
     * @param coordLength The coordinate length.
     * @return The coordinate.
     */
    protected BigInteger decodeCoordinate(BigInteger modulus, byte[] buffer, int hpos,
        int coordLength)
    {
        byte[] enc = a.w(buffer, hpos, coordLength + hpos);
        // Signum 1 reads the bytes as unsigned, so a set high bit does not make the value
        // negative.
        BigInteger x = new BigInteger(1, enc);
        return checkRange(modulus, x);
    }

    /**
     * Decodes the point.
     * 
     * @param modulus The modulus.
     * @param encoded The encoded data.
     * @return The two decoded values.
     */
    @Override
    public BigInteger[] decodePoint(BigInteger modulus, byte[] encoded)
    {
        /*
         * 2 POINTS
         */
        int coordBlocks = b.i(modulus);
        int expected = coordBlocks * 2;
        // There is no prefix byte: the length must be exactly two coordinate lengths, for example
        // 64 when coordBlocks is 32.
        if (encoded.length != expected)
        {
            throw new IllegalArgumentException("Encoding has incorrect length");
        }

        BigInteger[] ret = new BigInteger[2];
        // The first value fills bytes [0, coordBlocks) and the second fills [coordBlocks, 2 *
        // coordBlocks).
        ret[0] = decodeCoordinate(modulus, encoded, 0, coordBlocks);
        ret[1] = decodeCoordinate(modulus, encoded, coordBlocks, coordBlocks);
        return ret;
    }

    /**
     * Encodes the Point.
     * 
     * @param modulus The modulus.
     * @param x    The first value.
     * @param y    The second value.
     * @return The encoded point.
     */
    @Override
    public byte[] encodePoint(BigInteger modulus, BigInteger x, BigInteger y)
    {
        /*
         * 2 POINTS
         */
        int coordBlocks = b.i(modulus);
        byte[] enc = new byte[coordBlocks * 2];
        // Both values are range-checked; either one out of range throws before the array is
        // returned.
        encodeCoordinate(modulus, x, enc, 0, coordBlocks);
        encodeCoordinate(modulus, y, enc, coordBlocks, coordBlocks);
        return enc;
    }
}
