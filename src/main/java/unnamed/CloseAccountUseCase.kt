/*
 * Sends the close-account call through AccountApi under this request's tag and relays each handler
 * override to the shared callbacks.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Closes the signed-in user's account on the server. */
class CloseAccountUseCase : BaseRequest<BaseRequest.Empty, Any>() {

    override fun execute(params: Empty) {
        FirebaseCrashlytics.getInstance().log("Close account API.")
        AccountApi.closeAccount(i(object : h<Any, ApiError>() {
            override fun c() {
                callbacks.onRequestStarted()
            }

            override fun b() {
                callbacks.onRequestFinished()
            }

            override fun a(error: ApiError?) {
                // The error goes out with createTask(params), built from the same empty params.
                callbacks.onError(error, createTask(params))
            }

            override fun d(result: Any?) {
                // The result is posted as ApiResult.Success before onData receives it.
                callbacks.postResult(ApiResult.Success(result))
                callbacks.onData(result)
            }
        }), tag)
    }
}
