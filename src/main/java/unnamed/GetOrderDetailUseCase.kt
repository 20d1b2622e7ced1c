/*
 * Fetches one order's detail by return id and relays the request lifecycle to the shared
 * callbacks. The id goes into a Bundle under return_id, which is logged to Crashlytics and then
 * passed to OrderDetailService with an anonymous listener that forwards start, finish, success and
 * error to callbacks.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h

class GetOrderDetailUseCase : BaseRequest<GetOrderDetailUseCase.Params, OrderResult>() {

    override fun execute(params: Params) {
        val bundle = Bundle()
        bundle.putString("return_id", params.returnId)
        FirebaseCrashlytics.getInstance().log("Get Order Detail. Bundle = $bundle")
        OrderDetailService.getOrderDetail(
            callback = net.dorsara.simplerestclienthandler.base.i(
                object : h<OrderResult, ApiError>() {
                    public override fun b() {
                        callbacks.onStart()
                    }

                    override fun c() {
                        callbacks.onFinish()
                    }

                    // A success is reported twice: first wrapped in ApiResult.Success for
                    // onResult, then raw for onData.
                    public override fun d(response: OrderResult) {
                        callbacks.onResult(ApiResult.Success(response))
                        callbacks.onData(response)
                    }

                    public override fun a(error: ApiError) {
                        // Passes a task built from the same params alongside the error.
                        callbacks.onError(error, createTask(params))
                    }
                }
            ),
            params = bundle,
            tag = tag
        )
    }

    data class Params(val returnId: String)
}
