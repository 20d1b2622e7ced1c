/*
 * Fetches one page of orders through OrderDetailService after logging a Crashlytics breadcrumb.
 * The anonymous h subclass forwards its four overrides to the shared callbacks, so success both
 * posts an ApiResult.Success and calls onData with the same response.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class GetMyOrders : BaseRequest<GetMyOrders.Params, ProductDetail>() {
    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Get My Orders.")
        OrderDetailService.fetchOrders(
            i(object : h<ProductDetail, ApiError>() {
                override fun b() {
                    callbacks.onRequestStarted()
                }

                override fun c() {
                    callbacks.onRequestFinished()
                }

                override fun d(response: ProductDetail) {
                    callbacks.postResult(ApiResult.Success(response))
                    callbacks.onData(response)
                }

                override fun a(error: ApiError?) {
                    // createTask gets the same params, so the error handler receives a task for
                    // this exact page.
                    callbacks.onError(error, createTask(params))
                }
            }), params.page, tag
        )
    }

    /**
     * page is passed to fetchOrders unchanged; no range check happens here.
     */
    data class Params(
        val page: Int
    )
}
