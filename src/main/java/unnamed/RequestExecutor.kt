package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

/** Cart writes. */
object RequestExecutor {
    /** Adds to the cart; body {item, store, units, size}. */
    @JvmStatic
    fun execute(handler: i<in AddToCartResponse, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.CART_ITEMS, handler, AddToCartResponse::class.java, tag, ApiClient.headers())

    /** Recalculates the carts; body from CartRequestMapper. */
    @JvmStatic
    fun send(handler: i<in CartItem, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.CART_CALCULATE, handler, CartItem::class.java, tag, ApiClient.headers())
}
