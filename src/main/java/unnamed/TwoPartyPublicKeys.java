/*
 * Pairs a static and an ephemeral public key as one set of cipher parameters, accepted only when
 * both are non-null and carry equal domain parameters.
 */
package unnamed;

import java.util.Objects;

public class TwoPartyPublicKeys implements org.bouncycastle.crypto.CipherParameters {
    private PublicKeyParameters staticKey;
    private PublicKeyParameters ephemeralKey;

    public TwoPartyPublicKeys(PublicKeyParameters staticPublicKey, PublicKeyParameters ephemeralPublicKey) {
        Objects.requireNonNull(staticPublicKey, "staticPublicKey cannot be null");
        Objects.requireNonNull(ephemeralPublicKey, "ephemeralPublicKey cannot be null");
        // Compared with equals, not identity, so distinct parameter objects pass when equals
        // reports them equal.
        if (!staticPublicKey.getParameters().equals(ephemeralPublicKey.getParameters())) {
            throw new IllegalArgumentException("Static and ephemeral public keys have different domain parameters");
        } else {
            this.staticKey = staticPublicKey;
            this.ephemeralKey = ephemeralPublicKey;
        }
    }

    public PublicKeyParameters getEphemeralKey() {
        return this.ephemeralKey;
    }

    public PublicKeyParameters getStaticKey() {
        return this.staticKey;
    }
}
