package unnamed

/** Retries held while the device is offline, replayed in order when it reconnects. */
class MessageQueue {
    private val pending = ArrayList<ErrorDialog>()

    fun enqueue(retry: ErrorDialog) {
        pending.add(retry)
    }

    fun flush() {
        val retries = pending.toList()
        pending.clear()
        retries.forEach { it.retry() }
    }

    fun cancelPending() = pending.clear()
}
