/*
 * Posts the chosen gold-box products and reports the request's start, finish, success or failure
 * through the base request's callbacks. StoreApi.buildStoreBundle turns the products into a
 * bundle, and the answer is read as an untyped value.
 */
package unnamed

import com.android.volley.Request
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Sends the items picked for the gold box: POST goldbox/items {items: [item ids]}. */
class SubmitSelectedItemsUseCase : BaseRequest<SubmitSelectedItemsUseCase.Params, Any>() {

    class Params(val selectedItems: List<Product>)

    override fun execute(params: Params) {
        val bundle = StoreApi.buildStoreBundle(params.selectedItems)
        /**
         * Crashlytics logs the product list itself, not the bundle built from it.
         */
        FirebaseCrashlytics.getInstance().log("Submit gold box items API. Bundle = ${params.selectedItems}")
        ApiClient.call(
            Request.Method.POST, ApiPaths.GOLDBOX_ITEMS,
            i(object : h<Any?, ApiError>() {
                override fun c() {
                    callbacks.onRequestStarted()
                }

                override fun b() {
                    callbacks.onRequestFinished()
                }

                // No response model is parsed, so on success the raw value, possibly null, goes
                // first to onResult wrapped in ApiResult.Success and then to onData.
                override fun d(result: Any?) {
                    callbacks.onResult(ApiResult.Success(result))
                    callbacks.onData(result)
                }

                override fun a(error: ApiError) {
                    callbacks.onError(error, createTask(params))
                }
            }, bundle),
            Any::class.java, tag, ApiClient.headers()
        )
    }
}
