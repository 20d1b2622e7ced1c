/*
 * Logs the order id and sends a picked-up toggle for that order through OrderDetailService. The
 * callback toggles loading and reports errors with a retry task from the same params. When a
 * response arrives it publishes the order id.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class ToggleOrderPickedUpUseCase : BaseRequest<ToggleOrderPickedUpUseCase.Params, String>() {

    data class Params(val orderId: String)

    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Toggle order has picked up. Order id: ${params.orderId}")
        OrderDetailService.togglePickedUp(i(object : h<OrderResponse, ApiError?>() {
            override fun b() {
                getCallbacks().hideLoading()
            }

            override fun c() {
                getCallbacks().showLoading()
            }

            override fun a(error: ApiError?) {
                getCallbacks().showError(error, createTask(params))
            }

            override fun d(response: OrderResponse) {
                getCallbacks().publishResult(ApiResult.Success(params.orderId))
                // Delivers the order id only when the response reports success, otherwise an empty
                // string, while the published result above always carries the id.
                getCallbacks().deliverResponse(if (response.isSuccess) params.orderId else "")
            }

        }), params.orderId, tag)
    }
}
