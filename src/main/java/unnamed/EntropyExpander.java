/*
 * Fills a byte array of the requested length from an entropy source. It uses one draw when the
 * source supplies enough bits, and otherwise lays repeated draws end to end.
 */
package unnamed;

public class EntropyExpander {

    /**
     * Remplit un tableau de finalSize octets à partir d'une source d'entropie
     * @return les octets obtenus
     */
    public static byte[] expandEntropy(EntropySource entropySrc, int finalSize) {

        byte[] key = new byte[finalSize];

        // Both sides are in bits: 16 bytes needs 128 bits, so a 256-bit source fills the array
        // from a single draw.
        if(finalSize * 8 <= entropySrc.entropySize()) {

            System.arraycopy(entropySrc.getEntropy(), 0, key, 0, finalSize);


        } else {

            int increment = entropySrc.entropySize() / 8;

            // The step is one draw's size in bytes, and each copy is capped by the space left. For
            // example, a 64-bit source and 20 bytes copy 8, 8, then 4.
            for(int i = 0; i < finalSize; i += increment) {

                byte[] entropy = entropySrc.getEntropy();
                int toCopy = entropy.length <= (finalSize - i) ? entropy.length : finalSize - i;
                System.arraycopy(entropy, 0, key, i, toCopy);

            }

        }

        return key;

    }

}
