package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

/** Gold-box status, limits and items, and confirming a gold-box order. */
object ObservableSubmitter {
    @JvmStatic
    fun observe(handler: i<in UiState, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.GOLDBOX_STATUS, handler, UiState::class.java, tag, ApiClient.headers())

    /** Body: a ReturnOrderRequest (order id, card id, coupon, returned items). */
    @JvmStatic
    fun subscribe(handler: i<in Any, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.GOLDBOX_ORDER_CONFIRM, handler, Any::class.java, tag, ApiClient.headers())

    @JvmStatic
    fun getGoldboxLimit(handler: i<in GoldboxLimit, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.GOLDBOX_LIMIT, handler, GoldboxLimit::class.java, tag, ApiClient.headers())

    @JvmStatic
    fun getGoldboxBulkItems(handler: i<in GoldboxItemsResponse, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.GOLDBOX_ITEMS, handler, GoldboxItemsResponse::class.java, tag, ApiClient.headers())

    /** Body {items}: the picked gold-box items with their chosen sizes. */
    @JvmStatic
    fun submitPickedItems(handler: i<in Any, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.GOLDBOX_PICKS, handler, Any::class.java, tag, ApiClient.headers())
}
