/*
 * Adapts a Drbg to the SecureRandom API. The Drbg is created lazily from the provider and entropy
 * source on the first nextBytes or addSeedMaterial call, under the object's lock, and reused
 * afterwards. generateSeed draws straight from the entropy source. setSeed only forwards to the
 * optional base random and never touches the Drbg.
 */
package unnamed;

import java.security.SecureRandom;

public class DrbgSecureRandom
    extends SecureRandom
{
    private final DrbgProvider drbgProvider;
    private final EntropySource entropySource;
    private final SecureRandom baseRandom;
    private final boolean predictionResistant;

    /**
     * Null until first use. It is read and written only while holding this object's monitor.
     */
    private Drbg drbg;

    DrbgSecureRandom(
        SecureRandom baseRandom,
        EntropySource entropySource,
        DrbgProvider drbgProvider,
        boolean predictionResistant)
    {
        this.baseRandom = baseRandom;
        this.entropySource = entropySource;
        this.drbgProvider = drbgProvider;
        this.predictionResistant = predictionResistant;
    }

    public void addSeedMaterial(byte[] seed)
    {
        synchronized (this)
        {
            if (drbg == null)
            {
                drbg = drbgProvider.createDrbg(entropySource);
            }

            // Extra seed material goes in through a reseed; on a first call the Drbg is created
            // just before.
            drbg.reseed(seed);
        }
    }

    @Override
    public byte[] generateSeed(int numBytes)
    {
        // Seeds come from the entropy source through EntropyExpander, so this call leaves the
        // Drbg's state unchanged.
        return EntropyExpander.expandEntropy(entropySource, numBytes);
    }

    @Override
    public String getAlgorithm()
    {
        return drbgProvider.getAlgorithm();
    }

    @Override
    public void nextBytes(byte[] bytes)
    {
        synchronized (this)
        {
            if (drbg == null)
            {
                drbg = drbgProvider.createDrbg(entropySource);
            }

            // a negative result asks for a reseed before generating again
            if (drbg.generate(bytes, null, predictionResistant) < 0)
            {
                drbg.reseed(null);
                drbg.generate(bytes, null, predictionResistant);
            }
        }
    }

    @Override
    public void setSeed(long seed)
    {
        synchronized (this)
        {
            // Without a base random the seed is ignored.
            if (baseRandom != null)
            {
                baseRandom.setSeed(seed);
            }
        }
    }

    @Override
    public void setSeed(byte[] seed)
    {
        synchronized (this)
        {
            if (baseRandom != null)
            {
                baseRandom.setSeed(seed);
            }
        }
    }
}
