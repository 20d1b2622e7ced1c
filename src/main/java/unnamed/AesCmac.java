/*
 * Binds KeyedCipherBase to AES: the key goes to the base, and createState returns an AesState.
 */
package unnamed;

import java.security.InvalidKeyException;

public final class AesCmac extends KeyedCipherBase {
    public AesCmac(byte[] key) throws InvalidKeyException {
        super(key);
    }

    @Override
    CipherEngine createState(byte[] key, int macLen) throws InvalidKeyException {
        return new AesState(key, macLen);
    }
}
