package unnamed;

import org.bouncycastle.crypto.i;

/**
 * Holds a private copy of key bytes.
 */
public class KeyBytes
    implements i
{
    private byte[] data;

    /**
     * Copies the whole array.
     * 
     * @param keyData The key data.
     */
    public KeyBytes(byte[] keyData)
    {
        this(keyData, 0, keyData.length);
    }

    /**
     * Copies length bytes starting at offset.
     * 
     * @param keyData The key data.
     * @param offset   The key data offset.
     * @param length   The key data length.
     */
    public KeyBytes(byte[] keyData, int offset, int length)
    {
        // The copy means later writes to the caller's array do not change the stored key. A
        // negative length or an out-of-range offset throws.
        this.data = new byte[length];

        System.arraycopy(keyData, offset, this.data, 0, length);
    }

    /**
     * Gets the data.
     * 
     * @return The data.
     */
    public byte[] getData()
    {
        // Returns the internal array itself, so the caller's writes change the stored key.
        return this.data;
    }
}
