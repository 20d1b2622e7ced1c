/*
 * Calls the reset-season service with no input parameters, logs the call, and relays its start,
 * stop, success and error callbacks to the request's shared callbacks.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.ARRenderer
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback

class ResetSeasonUseCase : BaseRequest<BaseRequest.Empty, Any>() {
    override fun execute(params: Empty) {

        FirebaseCrashlytics.getInstance().log("Reset new season API.")

        // Unlike the other requests, the body from ResetSeasonService.requestBody() goes to the
        // ARRenderer constructor, and only the renderer and tag reach resetSeason.
        ResetSeasonService.resetSeason(ARRenderer(object : ButtonStateCallback<Any, ApiError>() {

            override fun enableView() {
                callbacks.onStart()
            }

            override fun disableView() {
                callbacks.onStop()
            }

            override fun onSuccess(response: Any) {
                callbacks.onResult(ApiResult.Success(response))
                callbacks.onData(response)
            }

            override fun onError(error: ApiError) {
                callbacks.onError(error, createTask(params))
            }

        }, ResetSeasonService.requestBody()), tag)

    }
}
