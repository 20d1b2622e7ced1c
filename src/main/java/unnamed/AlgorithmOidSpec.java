/*
 * Carries three org.bouncycastle.asn1.n values as an AlgorithmParameterSpec. They are either
 * passed in directly or, from an algorithm name, taken from OidRegistry and chosen by a marker in
 * the name, with the third left null.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

public class AlgorithmOidSpec
    implements AlgorithmParameterSpec
{
    private final org.bouncycastle.asn1.n firstOid;
    private final org.bouncycastle.asn1.n secondOid;
    private final org.bouncycastle.asn1.n thirdOid;
    
    public AlgorithmOidSpec(org.bouncycastle.asn1.n firstOid, org.bouncycastle.asn1.n secondOid,
        org.bouncycastle.asn1.n thirdOid)
    {
        this.firstOid = firstOid;
        this.secondOid = secondOid;
        this.thirdOid = thirdOid;
    }

    public AlgorithmOidSpec(String algorithmName)
    {
        // The third value is null here, so getThirdOid returns null for any spec built from a
        // name.
        this(lookupOid(algorithmName), selectDefaultOid(algorithmName), null);
    }
    
    private static org.bouncycastle.asn1.n selectDefaultOid(String algorithmName) {
        // indexOf > 0 needs the marker after the first character, so a name starting with "12-512"
        // gets the default. The 512 check runs first, so it wins if both markers appear. Example:
        // "X12-256" finds index 1 and yields PARAM_SET_256.
        if (algorithmName.indexOf("12-512") > 0) {
            return ParamSetOids.PARAM_SET_512;
        }
        else if (algorithmName.indexOf("12-256") > 0) {
            return ParamSetOids.PARAM_SET_256;
        }
        return DefaultOids.DEFAULT_PARAM_SET;
    }

    private static org.bouncycastle.asn1.n lookupOid(String algorithmName) {
        return OidRegistry.lookup(algorithmName);
    }

    public org.bouncycastle.asn1.n getSecondOid() {
        return secondOid;
    }

    public org.bouncycastle.asn1.n getThirdOid() {
        return thirdOid;
    }

    public org.bouncycastle.asn1.n getFirstOid()
    {
        return firstOid;
    }
}
