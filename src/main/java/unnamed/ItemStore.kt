package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Loads the user's carts (GET cart/items). */
class ItemStore : BaseRequest<BaseRequest.Empty, List<CartEntry>>() {

    override fun execute(params: BaseRequest.Empty) {
        FirebaseCrashlytics.getInstance().log("Get Cart API.")
        CartApi.getCart(i(object : h<List<CartEntry>, ApiError>() {
            override fun c() {
                callbacks.disableView()
            }

            public override fun b() {
                callbacks.enableView()
            }

            override fun a(error: ApiError?) {
                callbacks.onError(error, createTask(params))
            }

            override fun d(result: List<CartEntry>) {
                // The raw result first: the cart count is saved before the screens take the list.
                callbacks.onSuccess(result)
                callbacks.onResult(ApiResult.Success(result))
            }
        }), tag)
    }
}
