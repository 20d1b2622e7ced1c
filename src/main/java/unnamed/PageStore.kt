/*
 * Requests the cart options through CartApi.getCartOptions and logs the request to Crashlytics
 * first. The Params values travel in a Bundle under the keys pickup, pre_order and blings. That
 * Bundle goes to i together with the anonymous h handler, and the request tag is passed last. In
 * the handler, c disables the view and b enables it again.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Loads the choices offered for the carts (GET cart/options). */
class PageStore : BaseRequest<PageStore.Params, List<CartOption>>() {

    override fun execute(params: Params) {
        val bundle = Bundle()
        bundle.putBoolean("pickup", params.pickup)
        bundle.putBoolean("pre_order", params.preOrder)
        bundle.putFloat("blings", params.blings)
        FirebaseCrashlytics.getInstance().log("Get Cart Options API. Bundle = $bundle")
        CartApi.getCartOptions(i(object : h<List<CartOption>, ApiError>() {
            override fun c() {
                callbacks.disableView()
            }

            public override fun b() {
                callbacks.enableView()
            }

            override fun a(error: ApiError?) {
                callbacks.onError(error, createTask(params))
            }

            // A success reaches callbacks twice: first wrapped in ApiResult.Success, then as the
            // bare list.
            override fun d(result: List<CartOption>) {
                callbacks.onResult(ApiResult.Success(result))
                callbacks.onSuccess(result)
            }
        }, bundle), tag)
    }

    data class Params(val pickup: Boolean, val preOrder: Boolean, val blings: Float)
}
