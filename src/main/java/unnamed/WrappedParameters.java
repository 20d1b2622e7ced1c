/*
 * Pairs other cipher parameters with a nonce copied from a slice of a byte array. The two-argument
 * constructor copies the whole array.
 */
package unnamed;

import org.bouncycastle.crypto.CipherParameters;

public class WrappedParameters implements CipherParameters {
    private byte[] nonce;
    private CipherParameters parameters;

    public WrappedParameters(CipherParameters parameters, byte[] bytes) {
        this(parameters, bytes, 0, bytes.length);
    }

    public WrappedParameters(CipherParameters parameters, byte[] bytes, int offset, int length) {
        this.nonce = new byte[length];
        this.parameters = parameters;
        // Because the bytes are copied, later changes to the caller's array leave the nonce
        // unchanged. An offset plus length past the array's end throws.
        System.arraycopy(bytes, offset, this.nonce, 0, length);
    }

    public CipherParameters getParameters() {
        return this.parameters;
    }

    public byte[] getNonce() {
        return this.nonce;
    }
}
