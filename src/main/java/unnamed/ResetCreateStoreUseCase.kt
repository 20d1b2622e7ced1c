/*
 * Request with no parameters that calls ApiClient.resetCreateStore and relays the untyped response
 * to the shared callbacks. The view-state hooks map to finish and retry notifications. A response
 * sends a success notification and then a result notification. An error sends a failure with a
 * task that createTask rebuilds from the same Empty params.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback
import net.dorsara.simplerestclienthandler.base.CallbackWrapper

class ResetCreateStoreUseCase : BaseRequest<BaseRequest.Empty, Any>() {
    override fun execute(params: Empty) {
        FirebaseCrashlytics.getInstance().log("Reset create store API.")

        // Unlike the other requests shown here, this CallbackWrapper also receives
        // ApiClient.getDefaultHandler() as a second argument.
        ApiClient.resetCreateStore(
            CallbackWrapper(object : ButtonStateCallback<Any, ApiError>() {
                override fun enableView() {
                    callbacks.notifyFinish()
                }

                override fun disableView() {
                    callbacks.notifyRetry()
                }

                override fun onSuccess(response: Any) {
                    callbacks.notifySuccess(ApiResult.Success(response))
                    callbacks.notifyResult(response)
                }

                override fun onError(error: ApiError) {
                    callbacks.notifyFailure(error, createTask(params))
                }
            }, ApiClient.getDefaultHandler()),
            sourceId = tag
        )
    }
}
