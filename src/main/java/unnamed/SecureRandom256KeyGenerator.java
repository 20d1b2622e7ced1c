/*
 * Key-generation parameters pairing a given SecureRandom with a fixed strength of 256.
 */
package unnamed;

import java.security.SecureRandom;

import org.bouncycastle.crypto.KeyGenerationParameters;

public class SecureRandom256KeyGenerator extends KeyGenerationParameters
{

    public SecureRandom256KeyGenerator(SecureRandom secureRandom) {
        super(secureRandom, 256);
    }

}
