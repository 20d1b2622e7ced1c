package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

/** Cart writes. (send, the cart calculation, is left out until its response model CartItem exists.) */
object RequestExecutor {
    /** Adds to the cart; body {item, store, units, size}. */
    @JvmStatic
    fun execute(handler: i<in AddToCartResponse, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.CART_ITEMS, handler, AddToCartResponse::class.java, tag, ApiClient.headers())
}
