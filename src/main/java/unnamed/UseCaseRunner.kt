package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

object UseCaseRunner {
    /** The gold-box cart totals for a coupon, state and shipping method. */
    @JvmStatic
    fun execute(handler: i<in CartResponse, in ApiError>, coupon: String, stateAbb: String, shippingMethodId: String, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.CART_DETAILS.format(ApiClient.encode(coupon), ApiClient.encode(stateAbb), ApiClient.encode(shippingMethodId)), handler, CartResponse::class.java, tag, ApiClient.headers())
}
