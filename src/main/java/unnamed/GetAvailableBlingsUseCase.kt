/*
 * Sends the available-blings request through ApiClient, tagged with tag, and passes its loading
 * state and outcome on to getCallbacks().
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback
import net.dorsara.simplerestclienthandler.base.CallbackRequest

class GetAvailableBlingsUseCase : BaseRequest<BaseRequest.Empty, CartId>() {
    override fun execute(params: Empty) {
        // Writes a Crashlytics log line before the request is sent.
        FirebaseCrashlytics.getInstance().log("Get Available Blings API.")
        ApiClient.getAvailableBlings(CallbackRequest(object : ButtonStateCallback<CartId, ApiError>() {
            // disableView runs as the request starts and enableView once it has ended.
            override fun enableView() {
                getCallbacks().hideLoading()
            }

            override fun disableView() {
                getCallbacks().showLoading()
            }

            override fun onError(error: ApiError?) {
                // The error is passed on together with createTask(params), a task built from the
                // same params.
                getCallbacks().onError(error, createTask(params))
            }

            override fun onSuccess(response: CartId) {
                // Success is reported twice and in this order: first wrapped in ApiResult.Success,
                // then as the raw CartId through onResponse.
                getCallbacks().onSuccess(ApiResult.Success(response))
                getCallbacks().onResponse(response)
            }
        }), tag)
    }
}
