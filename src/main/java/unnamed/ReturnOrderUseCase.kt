/*
 * Sends a return request for order items and relays the outcome to the use case's callbacks.
 * execute packs Params into a ReturnOrderInfo, records it in the Crashlytics log, then passes it
 * with a response handler and tag to OrderDetailService.returnOrder.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/**
 * Use case to return an order item.
 */
class ReturnOrderUseCase : BaseRequest<ReturnOrderUseCase.Params, OrderResponse>() {

    /**
     * Executes the current use case.
     *
     * @param params the necessary parameters to return an order item.
     */
    override fun execute(params: ReturnOrderUseCase.Params) {
        val returnOrderBundle = ReturnOrderInfo(
            params.orderId,
            params.returnItems,
            params.reason,
            params.phone,
            params.shippingLabel
        )
        FirebaseCrashlytics.getInstance().log("Return Order. ReturnOrderBundle = $returnOrderBundle")
        OrderDetailService.returnOrder(
            i(object : h<OrderResponse, ApiError>() {
                override fun b() {
                    callbacks.enable()
                }

                override fun c() {
                    callbacks.disable()
                }

                // On error the handler passes a task created from the same params along with the
                // error.
                override fun a(error: ApiError?) {
                    callbacks.onError(error, createTask(params))
                }

                // A success is delivered twice, first wrapped in ApiResult.Success, then as the
                // raw response.
                override fun d(response: OrderResponse) {
                    callbacks.onResult(ApiResult.Success(response))
                    callbacks.onSuccess(response)
                }
            }, returnOrderBundle),
            tag
        )
    }

    data class Params(
        val orderId: String,
        val returnItems: List<ReturnItem>,
        val reason: String,
        val phone: String,
        val shippingLabel: Boolean
    )
}
