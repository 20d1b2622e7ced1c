/*
 * Declares begin, pause and clear, plus state queries and an equivalence test.
 */
package unnamed;

public interface Request {
    void begin();

    void pause();

    void clear();

    boolean isRunning();

    boolean isComplete();

    boolean isCancelled();

    boolean isResourceSet();

    boolean isEquivalentTo(Request other);
}
