/*
 * Acquires the wrapped lock by polling instead of blocking indefinitely, so a cancellation check
 * can run between attempts. Interruption is passed to a supplied handler.
 */
package unnamed

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

internal class CancellableLock(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: Function1<InterruptedException, Unit>
) : LockDelegate(lock) {

    constructor(
        checkCancelled: Runnable,
        interruptedExceptionHandler: Function1<InterruptedException, Unit>
    ) : this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    override fun lock() {
        while (true) {
            try {
                // Each failed 50 ms attempt runs checkCancelled and then retries. The loop has no
                // other exit, so stopping early depends on that callback throwing.
                if (this.lock.tryLock(50, TimeUnit.MILLISECONDS)) break
                this.checkCancelled.run()
            } catch (e: InterruptedException) {
                this.interruptedExceptionHandler.invoke(e)
                // After the handler runs, lock() returns without holding the lock, so callers must
                // not assume ownership on this path.
                return
            }
        }
    }
}
