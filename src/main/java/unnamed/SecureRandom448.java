/*
 * Key-generation parameters that pair the given SecureRandom with a fixed strength of 448.
 */
package unnamed;

import java.security.SecureRandom;

import org.bouncycastle.crypto.KeyGenerationParameters;

public class SecureRandom448 extends KeyGenerationParameters {
    public SecureRandom448(SecureRandom secureRandom) {
        super(secureRandom, 448);
    }
}
