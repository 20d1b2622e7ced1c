/*
 * Pairs cipher parameters with a byte array so both travel as one CipherParameters value. The
 * constructors copy the given bytes, while getBytes returns the held array itself.
 */
package unnamed;

import org.bouncycastle.crypto.CipherParameters;

public class ParametersWithBytes implements CipherParameters {
    private CipherParameters parameters;
    private byte[] bytes;

    public ParametersWithBytes(CipherParameters parameters, byte[] bytes) {
        this(parameters, bytes, 0, bytes.length);
    }

    public ParametersWithBytes(CipherParameters parameters, byte[] bytes, int offset, int len) {
        // Copies len bytes starting at offset, so later writes to the caller's array do not reach
        // this object.
        this.bytes = new byte[len];
        this.parameters = parameters;
        System.arraycopy(bytes, offset, this.bytes, 0, len);
    }

    public byte[] getBytes() {
        return bytes;
    }

    public CipherParameters getParameters() {
        return parameters;
    }
}
