/*
 * Stores a public key value after the given domain parameters' validate call; getValue returns
 * that call's result, and the base gets true.
 */
package unnamed;

import java.math.BigInteger;

public class DomainBoundPublicKey extends PublicKeyBase {
    private final BigInteger value;

    public DomainBoundPublicKey(BigInteger publicKey, DomainParameters domainParameters) {
        super(true, domainParameters);
        this.value = domainParameters.validate(publicKey);
    }

    public BigInteger getValue() {
        return this.value;
    }
}
