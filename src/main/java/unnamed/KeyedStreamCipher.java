/*
 * Specialises KeyedCipherBase so that each cipher engine it requests is a CipherState built from
 * the given key and starting counter.
 */
package unnamed;

import java.security.InvalidKeyException;

public final class KeyedStreamCipher extends KeyedCipherBase {
    public KeyedStreamCipher(byte[] key) throws InvalidKeyException {
        super(key);
    }

    @Override
    CipherEngine newCipherEngine(byte[] key, int initialCounter) throws InvalidKeyException {
        return new CipherState(key, initialCounter);
    }
}
