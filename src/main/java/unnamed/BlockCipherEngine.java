/*
 * Declares seeding from a SecureRandom, encryption into a caller's buffer at an offset, and
 * decryption that may reject ciphertext.
 */
package unnamed;

import java.security.SecureRandom;

import org.bouncycastle.crypto.InvalidCipherTextException;

public interface BlockCipherEngine 
{
	int encrypt(byte[] output, int outOffset);
	int decrypt(byte[] inputBytes) throws InvalidCipherTextException;		
	void init(SecureRandom random) throws IllegalArgumentException;
}
