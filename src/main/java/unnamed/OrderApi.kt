package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

object OrderApi {
    /** Prices a gold-box order with items returned; body: a ReturnRequest {orderId, couponCode, item ids}. */
    @JvmStatic
    fun returnItem(handler: i<in ReturnResult, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.GOLDBOX_ORDER_CALCULATE, handler, ReturnResult::class.java, tag, ApiClient.headers())
}
