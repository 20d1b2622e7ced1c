package unnamed;

import java.security.SecureRandom;

/**
 * Supplies entropy sources backed by a SecureRandom.
 */
public class EntropySourceProvider implements EntropySourceSupplier {
    private final SecureRandom random;
    private final boolean predictionResistant;

    /**
     * The constructor.
     *
     * @param random The random.
     * @param predictionResistant  Whether or not is the prediction is resistant.
     */
    public EntropySourceProvider(SecureRandom random, boolean predictionResistant)
    {
        this.random = random;
        this.predictionResistant = predictionResistant;
    }

    @Override
    public EntropySource get(final int bitsRequired)
    {
        return new EntropySource()
        {
            @Override
            public byte[] getEntropy()
            {
                // Get seed material
                int bytes = (bitsRequired + 7) / 8;
                // A DrbgSecureRandom is read with nextBytes; every other SecureRandom is read with
                // generateSeed.
                if (random instanceof DrbgSecureRandom)
                {
                    byte[] tmp = new byte[bytes];
                    random.nextBytes(tmp);
                    return tmp;
                }
                else
                {
                    return random.generateSeed(bytes);
                }
            }

            @Override
            public int entropySize()
            {
                // Reports the bits requested, not the rounded byte count times 8; for 12 bits it
                // returns 12.
                return bitsRequired;
            }
        };
    }
}
