package unnamed

/**
 * A failed request's retry, under the request's tag: the screens offer it as the error snackbar's
 * action, or queue it while offline.
 */
class ErrorDialog @JvmOverloads constructor(val tag: String, private val retryCallback: RetryCallback? = null) {

    fun interface RetryCallback {
        fun onRetry()
    }

    fun retry() {
        retryCallback?.onRetry()
    }
}
