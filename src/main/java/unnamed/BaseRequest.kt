package unnamed

/**
 * Base request class that reports its outcome through [Callbacks]
 */
abstract class BaseRequest<Params, ReturnType> {
    class Empty

    /**
     * Listeners notified by a request.
     */
    class Callbacks<ReturnType> {
        /**
         * Each slot holds at most one listener, and setting it again replaces the previous one. An
         * unset slot makes its notify call do nothing.
         */
        private var onSuccess: ((ApiResult<ReturnType>) -> Unit)? = null
        private var onFailure: ((ApiError?, ErrorDialogTask) -> Unit)? = null
        private var onFinish: (() -> Unit)? = null
        /*
         * Notify finish
         */
        fun notifyFinish() {
            onFinish?.invoke()
        }

        /**
         * Sets the finish callback
         */
        fun setOnFinish(fn: (() -> Unit)?) {
            onFinish = fn
        }

        /* Notify success */
        fun notifySuccess(result: ApiResult<ReturnType?>) {
            // Responses may be null (an empty body); success listeners get them as they came.
            @Suppress("UNCHECKED_CAST")
            onSuccess?.invoke(result as ApiResult<ReturnType>)
        }

        /**
         * Result listeners receive the raw value, while success listeners get it wrapped in
         * ApiResult.
         */
        fun setOnResult(fn: (ReturnType?) -> Unit) {
            onResult = fn
        }

        /* Notify Result */
        fun notifyResult(result: ReturnType?) {
            onResult?.invoke(result)
        }

        /* On-retry callback */
        private var onRetry: (() -> Unit)? = null

        /* Notify the on-retry funcion */
        fun notifyRetry() {
            onRetry?.invoke()
        }

        /* Set the On-Retry */
        fun setOnRetry(fn: (() -> Unit)?) {
            onRetry = fn
        }

        /**
         * On success callback
         */
        fun setOnSuccess(fn: ((ApiResult<ReturnType>) -> Unit)) {
            onSuccess = fn
        }

        /**
         * On error callback
         */
        fun setOnFailure(fn: ((ApiError?, ErrorDialogTask) -> Unit)?) {
            onFailure = fn
        }

        /**
         * Notify failure event
         */
        fun notifyFailure(error: ApiError?, task: ErrorDialogTask) {
            onFailure?.invoke(error, task)
        }

        /* Result callback */
        private var onResult: ((ReturnType?) -> Unit)? = null

        // The request classes report under several names; each one is one of the notify calls.
        // The callers send onFinish() or onStop() as a request starts and onStart() once it has ended.
        // Started (the retry slot, which listeners use for "loading"):
        fun onRequestStarted() = notifyRetry()
        fun onFinish() = notifyRetry()
        fun onStop() = notifyRetry()
        fun disableView() = notifyRetry()
        fun disable() = notifyRetry()
        fun showLoading() = notifyRetry()

        // Ended:
        fun onRequestFinished() = notifyFinish()
        fun onStart() = notifyFinish()
        fun enableView() = notifyFinish()
        fun enable() = notifyFinish()
        fun hideLoading() = notifyFinish()

        // Success, wrapped:
        fun postResult(result: ApiResult<ReturnType?>) = notifySuccess(result)
        fun dispatchResult(result: ApiResult<ReturnType?>) = notifySuccess(result)
        fun setResult(result: ApiResult<ReturnType?>) = notifySuccess(result)
        fun onResult(result: ApiResult<ReturnType?>) = notifySuccess(result)
        fun onSuccess(result: ApiResult<ReturnType?>) = notifySuccess(result)
        fun publishResult(result: ApiResult<ReturnType?>) = notifySuccess(result)

        // Success, raw:
        fun onData(result: ReturnType?) = notifyResult(result)
        fun finish(result: ReturnType?) = notifyResult(result)
        fun onResult(result: ReturnType?) = notifyResult(result)
        fun onSuccess(result: ReturnType?) = notifyResult(result)
        fun onRequestSuccess(result: ReturnType?) = notifyResult(result)
        fun deliverResponse(result: ReturnType?) = notifyResult(result)
        fun onResponse(result: ReturnType?) = notifyResult(result)

        // Failure:
        fun onError(error: ApiError?, task: ErrorDialogTask) = notifyFailure(error, task)
        fun handleError(error: ApiError?, task: ErrorDialogTask) = notifyFailure(error, task)
        fun onRequestError(error: ApiError?, task: ErrorDialogTask) = notifyFailure(error, task)
        fun showError(error: ApiError?, task: ErrorDialogTask) = notifyFailure(error, task)
    }

    /* Tag for error dialog */
    protected val tag: String = javaClass.simpleName

    /* Callbacks of this request */
    @get:JvmName("callbacks")
    protected val callbacks = Callbacks<ReturnType>()

    /** The name some requests use for [callbacks]. */
    protected fun getCallbacks() = callbacks

    /* Runs the request with the given params */
    abstract fun execute(params: Params)

    /**
     * Creates the error task ([ErrorDialogTask]) that runs this
     * request again with the same params
     */
    protected fun createTask(params: Params) : ErrorDialogTask {
        // The task captures params, so a retry replays the same input and reports to the same
        // callbacks.
        return ErrorDialogTask(tag, whatToDoOnError = { execute(params) })
    }

    /**
     * Runs the request
     */

    fun run(params: Params) {
        execute(params)
    }

    /** The name some view models use for [run]. */
    fun start(params: Params) = run(params)

    /**
     * Registers listeners on the callbacks of this BaseRequest
     */
    fun configure(listenerRegFun: Callbacks<ReturnType>.() -> Unit) {
        // The block runs with Callbacks as receiver, so it can call the setters directly.
        // Listeners set after an event has fired never receive that event.
        callbacks.listenerRegFun()
    }

    /** The name most call sites use for [configure]. */
    fun setListener(listenerRegFun: Callbacks<ReturnType>.() -> Unit) = configure(listenerRegFun)
}
