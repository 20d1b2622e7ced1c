/*
 * Holds a private key as an algorithm identifier plus parsed NhKeyParameters, both built by
 * initFields from PrivateKeyData. The two fields are transient: serialization writes the encoded
 * form after the default fields, and deserialization reads it back and runs initFields again.
 * Equality and hashing depend only on the key data from keyParams.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PrivateKey;

/**
 * NH private key.
 */
public class PrivateKeyHolder
    implements Key, PrivateKey
{

    private static final long serialVersionUID = 1L;
    private transient org.bouncycastle.asn1.v algorithmId;
    private transient NhKeyParameters
            keyParams;

    public PrivateKeyHolder(PrivateKeyData privateKey)
        throws IOException
    {
        this.initFields(privateKey);
    }

    private void initFields(PrivateKeyData privateKey)
        throws IOException
    {
       this.algorithmId = privateKey.getAlgorithmId();
       // The parsed parameters are cast to NhKeyParameters, so a parser result of another type
       // fails here with ClassCastException.
       this.keyParams = (NhKeyParameters) PrivateKeyParser.parse(privateKey);
    }

    private void readObject(
        ObjectInputStream in)
        throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        // Must read the byte array at the same position writeObject wrote it, right after the
        // default fields.
        this.initFields(PrivateKeyData.fromEncoded((byte[])in.readObject()));
    }

    private void writeObject(
        ObjectOutputStream out)
        throws IOException
    {
        out.defaultWriteObject();
        out.writeObject(this.getEncoded());
    }

    /**
     * Compare this NH private key with another object.
     *
     * @param o the other object
     * @return the result of the comparison
     */
    public boolean equals(Object o)
    {
        if (!(o instanceof PrivateKeyHolder))
        {
            return false;
        }

        PrivateKeyHolder other = (PrivateKeyHolder)o;

        return org.bouncycastle.util.a.f(this.keyParams.getKeyData(), other.keyParams.getKeyData());
    }

    /**
     * Return the algorithm name.
     */
    public final String getAlgorithm()
    {
        return "NH";
    }

    /**
     * Return the PKCS#8 encoding of this key, or null if encoding fails.
     */
    public byte[] getEncoded()
    {
        try {
            // The encoding is rebuilt from keyParams and algorithmId on every call.
            return PrivateKeyEncoder.createKeyInfo(keyParams, algorithmId).getEncoded();
        } catch (IOException e) {
            return null;
        }
    }

    public String getFormat()
    {
        return "PKCS#8";
    }

    public int hashCode()
    {
        return org.bouncycastle.util.a.L(keyParams.getKeyData());
    }
}
