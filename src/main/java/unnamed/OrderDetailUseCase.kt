/*
 * Fetches one order's details by passing a bundle holding the order id to OrderDetailService. The
 * service's start, stop, error and success callbacks are routed to the request's shared callbacks.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.ARRenderer
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback

class OrderDetailUseCase : BaseRequest<OrderDetailUseCase.Params, OrderDetail>() {
    override fun execute(params: Params) {

        // The same bundle is both logged and sent to the service, with the id under the key
        // "order_id".
        val bundle = Bundle().apply {
            putString("order_id", params.orderId)
        }

        FirebaseCrashlytics.getInstance().log("Get Order Detail. Bundle = $bundle")

        OrderDetailService.fetchOrderDetail(ARRenderer(object : ButtonStateCallback<OrderDetail, ApiError>() {

            override fun enableView() {
                callbacks.onStart()
            }

            override fun disableView() {
                callbacks.onStop()
            }

            override fun onError(error: ApiError) {
                callbacks.onError(error, createTask(params))
            }

            override fun onSuccess(response: OrderDetail) {
                // onResult receives the wrapped response before onData gets the raw one.
                callbacks.onResult(ApiResult.Success(response))
                callbacks.onData(response)
            }

        }), bundle, tag)

    }

    data class Params(
        val orderId: String
    )
}
