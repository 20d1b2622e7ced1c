/*
 * Keeps a static map from algorithm name to a placeholder object, filled once at class load. It
 * creates one instance from each of twelve factories and reads its getAlgorithmName. The public
 * create methods also serve as factories, returning a new instance typed as
 * org.bouncycastle.crypto.p on every call.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class DigestRegistry
{
    /**
     * Raw Map keyed by algorithm name. Its values are bare Objects with no data, so only the key
     * set carries information. Two factories reporting the same name would leave one entry, with
     * the later put replacing the earlier.
     */
    private static final Map digestsByName;
    
    static {
        // Each put builds a throwaway instance only to read its name; none is kept.
        digestsByName = new HashMap();
        DigestRegistry.digestsByName.put(createPrimaryDigest().getAlgorithmName(), new Object());
        DigestRegistry.digestsByName.put(createSecondaryDigest().getAlgorithmName(), new Object());
        DigestRegistry.digestsByName.put(createTertiaryDigest().getAlgorithmName(), new Object());
        DigestRegistry.digestsByName.put(createQuaternaryDigest().getAlgorithmName(), new Object());
        DigestRegistry.digestsByName.put(createQuinaryDigest().getAlgorithmName(), new Object());
        DigestRegistry.digestsByName.put(createSenaryDigest().getAlgorithmName(), new Object());
        DigestRegistry.digestsByName.put(createDigest224().getAlgorithmName(), new Object());
        DigestRegistry.digestsByName.put(createDigest256().getAlgorithmName(), new Object());
        DigestRegistry.digestsByName.put(createDigest384().getAlgorithmName(), new Object());
        DigestRegistry.digestsByName.put(createDigest512().getAlgorithmName(), new Object());
        DigestRegistry.digestsByName.put(createXofDigest128().getAlgorithmName(), new Object());
        DigestRegistry.digestsByName.put(createXofDigest256().getAlgorithmName(), new Object());
    }
    
    public static org.bouncycastle.crypto.p createPrimaryDigest() {
        return new PrimaryDigest();
    }
    
    public static org.bouncycastle.crypto.p createSecondaryDigest() {
        return new SecondaryDigest();
    }
    
    public static org.bouncycastle.crypto.p createTertiaryDigest() {
        return new TertiaryDigest();
    }
    
    public static org.bouncycastle.crypto.p createQuaternaryDigest() {
        return new QuaternaryDigest();
    }
    
    public static org.bouncycastle.crypto.p createQuinaryDigest() {
        return new QuinaryDigest();
    }
    
    public static org.bouncycastle.crypto.p createDigest224() {
        // The four sized factories differ only in the argument, 224, 256, 384 or 512, passed to
        // SizedDigest.
        return new SizedDigest(224);
    }
    
    public static org.bouncycastle.crypto.p createDigest256() {
        return new SizedDigest(256);
    }
    
    public static org.bouncycastle.crypto.p createDigest384() {
        return new SizedDigest(384);
    }
    
    public static org.bouncycastle.crypto.p createDigest512() {
        return new SizedDigest(512);
    }
    
    public static org.bouncycastle.crypto.p createSenaryDigest() {
        return new SenaryDigest();
    }
    
    /**
     * The two variant factories are not among the twelve names put into the map at class load.
     */
    public static org.bouncycastle.crypto.p createVariantDigest224() {
        return new VariantDigest(224);
    }
    
    public static org.bouncycastle.crypto.p createVariantDigest256() {
        return new VariantDigest(256);
    }
    
    /**
     * XofDigest takes 128 or 256 as its only argument.
     */
    public static org.bouncycastle.crypto.p createXofDigest128() {
        return new XofDigest(128);
    }
    
    public static org.bouncycastle.crypto.p createXofDigest256() {
        return new XofDigest(256);
    }
}
