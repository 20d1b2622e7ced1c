/*
 * Sends a new ordering of store items to SearchApi.rearrange. SearchApi.toRequest converts the
 * list, and the result is wrapped together with the response handler. The full item list is
 * written to the Crashlytics log before the call. The h overrides forward the started, finished,
 * result and error events to the shared callbacks.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class RearrangeStoreItems :
    BaseRequest<RearrangeStoreItems.Params, OrderResponse>() {
    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance()
            .log("Rearrange Store Items API. Store Items = ${params.storeItems.toTypedArray()
                .contentToString()}")
        SearchApi
            .rearrange(
                i(
                    object : h<OrderResponse, ApiError>() {
                        override fun b() {
                            callbacks.onRequestStarted()
                        }

                        override fun c() {
                            callbacks.onRequestFinished()
                        }

                        override fun d(result: OrderResponse) {
                            // Observers of either postResult or onData see the same response.
                            callbacks.postResult(ApiResult.Success(result))
                            callbacks.onData(result)
                        }

                        override fun a(error: ApiError?) {
                            // createTask gets the original item list, so the error handler
                            // receives a task for this exact ordering.
                            callbacks.onError(error, createTask(params))
                        }
                    },
                    SearchApi.toRequest(params.storeItems)
                ),
                tag
            )
    }

    data class Params(
        val storeItems: List<Product>
    )
}
