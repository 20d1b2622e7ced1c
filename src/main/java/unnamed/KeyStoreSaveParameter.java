package unnamed;

import java.io.OutputStream;
import java.security.KeyStore;

/**
 * Passed to KeyStore.store to carry the destination stream, the protection and the DER flag. It
 * neither opens nor closes the stream.
 */
public class KeyStoreSaveParameter
    implements KeyStore.LoadStoreParameter
{
    private final KeyStore.ProtectionParameter protectionParameter;
    private final OutputStream out;
    private final boolean forDEREncoding;


    /**
     * Convenience constructor to save the KeyStore without DER encoding.
     *
     * @param stream   the OutputStream to save the keystore to.
     * @param password the password to protect the Keystore with.
     */
    public KeyStoreSaveParameter(OutputStream stream, char[] password)
    {
        this(stream, password, false);
    }


    /**
     * Convenience constructor to specify the password directly.
     *
     * @param stream           the OutputStream to save the keystore to.
     * @param password         the password to protect the Keystore with.
     * @param forDEREncoding   set to true for DER encoding.
     */
    public KeyStoreSaveParameter(OutputStream stream, char[] password, boolean forDEREncoding)
    {
        // The raw password is wrapped in KeyStore.PasswordProtection, so getProtectionParameter
        // always returns a ProtectionParameter.
        this(stream, new KeyStore.PasswordProtection(password), forDEREncoding);
    }


    /**
     * Convenience constructor to save the KeyStore without DER encoding.
     *
     * @param stream              the OutputStream to save the keystore to.
     * @param protectionParameter the protection parameter.
     */
    public KeyStoreSaveParameter(OutputStream stream, KeyStore.ProtectionParameter protectionParameter)
    {
        this(stream, protectionParameter, false);
    }


    /**
     * Base constructor.
     *
     * @param stream              the OutputStream to save the keystore to.
     * @param protectionParameter the protection to be applied to the Keystore.
     * @param forDEREncoding      set to true for DER encoding.
     */
    public KeyStoreSaveParameter(
        OutputStream stream,
        KeyStore.ProtectionParameter protectionParameter,
        boolean forDEREncoding)
    {
        // There are no null checks; a null stream or protection is stored and returned as given.
        this.out = stream;
        this.protectionParameter = protectionParameter;
        this.forDEREncoding = forDEREncoding;
    }


    /**
     * Return the OutputStream for the keystore.
     *
     * @return the keystore OutputStream
     */
    public OutputStream getOutputStream()
    {
        return out;
    }


    /**
     * Get the protection for the keystore.
     *
     * @return the keystore ProtectionParameter.
     */
    @Override
    public KeyStore.ProtectionParameter getProtectionParameter()
    {
        return protectionParameter;
    }

    
    /**
     * True only when a constructor was given true. Both constructors without the flag default to
     * false.
     */
    public boolean isForDEREncoding()
    {
        return forDEREncoding;
    }
}
