/*
 * Sends a PUT to the store activation path with no body and passes the untyped reply to the
 * request's callbacks. Each handler override forwards to one callback: c to onRequestStarted, b to
 * onRequestFinished, d to onResult then onData, and a to onError.
 */
package unnamed

import com.android.volley.Request
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Activates the newly created store: PUT stores/me/activate, no body. */
class RefreshHistoryUseCase : BaseRequest<BaseRequest.Empty, Any>() {

    override fun execute(params: BaseRequest.Empty) {
        FirebaseCrashlytics.getInstance().log("Activate store API.")
        ApiClient.call(
            Request.Method.PUT, ApiPaths.STORES_ME_ACTIVATE,
            i(object : h<Any?, ApiError>() {
                override fun c() {
                    callbacks.onRequestStarted()
                }

                override fun b() {
                    callbacks.onRequestFinished()
                }

                override fun d(result: Any?) {
                    callbacks.onResult(ApiResult.Success(result))
                    callbacks.onData(result)
                }

                override fun a(error: ApiError) {
                    // The error goes out together with createTask(params), built from the same
                    // params this call ran with.
                    callbacks.onError(error, createTask(params))
                }
            }, ApiClient.getRequestOptions()),
            Any::class.java, tag, ApiClient.headers()
        )
    }
}
