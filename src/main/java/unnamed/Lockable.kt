package unnamed

/**
 * The Lockable interface represents an object that can be used as base to lock/unlock a resource in a
 * concurrent context.
 */
interface Lockable {
    fun lock()
    fun unlock()

    companion object LockFactory {
        fun createGuard(
                orphanListener: Runnable?,
                interruptedExceptionHandler: ((InterruptedException) -> Unit)?
        ): LockDelegate {
            // Both arguments are needed for a cancellable lock; if only one is given it is ignored
            // and a plain LockDelegate is returned.
            return if (orphanListener != null && interruptedExceptionHandler != null) {
                CancellableLock(orphanListener, interruptedExceptionHandler)
            } else LockDelegate()
        }
    }
}
