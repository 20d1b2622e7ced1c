/*
 * Contract for writing and reading whole arrays of long values through arrays the caller supplies.
 */
package unnamed;

public interface LongArrayStream {
    void writeLongs(long[] longArray);

    void readLongs(long[] array);
}
