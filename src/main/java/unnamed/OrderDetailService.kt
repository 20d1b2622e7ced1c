/*
 * Order, checkout, return and picked-up requests. Each one hands ApiClient.call an HTTP method, a
 * path from ApiPaths, the caller's handler, the class the answer is read into, a tag and
 * ApiClient.headers(). Paths with a page number are filled in with format. The detail lookups
 * attach their Bundle through ApiClient.withQuery. An id placed in the path is passed through
 * ApiClient.encode first.
 */
package unnamed

import android.os.Bundle
import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import net.dorsara.simplerestclienthandler.base.i

/** Orders, checkout, returns and the store's picked-up orders. */
object OrderDetailService {
    /** Body: a CheckoutRequest. */
    @JvmStatic
    fun checkout(handler: i<in CheckoutResponse, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.ORDERS_CHECKOUT, handler, CheckoutResponse::class.java, tag, ApiClient.headers())

    /**
     * A GET of the given page of orders; the answer is read into a ProductDetail.
     */
    @JvmStatic
    fun fetchOrders(handler: i<in ProductDetail, in ApiError>, page: Int, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.ORDERS.format(page), handler, ProductDetail::class.java, tag, ApiClient.headers())

    /** [params]: {order_id}, sent as the query. */
    @JvmStatic
    fun fetchOrderDetail(handler: i<in OrderDetail, in ApiError>, params: Bundle?, tag: String) =
        ApiClient.call(Request.Method.GET, ApiClient.withQuery(ApiPaths.ORDER_DETAIL, params), handler, OrderDetail::class.java, tag, ApiClient.headers())

    /**
     * A GET of the given page of the user's returns, read into a Selection.
     */
    @JvmStatic
    fun getMyReturns(handler: i<in Selection, in ApiError>, page: Int, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.RETURNS_PAGE.format(page), handler, Selection::class.java, tag, ApiClient.headers())

    /** [params]: {return_id}, sent as the query. */
    @JvmStatic
    fun getOrderDetail(callback: i<in OrderResult, in ApiError>, params: Bundle?, tag: String) =
        ApiClient.call(Request.Method.GET, ApiClient.withQuery(ApiPaths.RETURN_DETAIL, params), callback, OrderResult::class.java, tag, ApiClient.headers())

    /** Body: a ReturnOrderInfo {order_id, items, reason, phone, shiping_label}. */
    @JvmStatic
    fun returnOrder(handler: i<in OrderResponse, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.RETURNS, handler, OrderResponse::class.java, tag, ApiClient.headers())

    /**
     * A POST whose path carries the encoded order id; the answer is read into an OrderResponse.
     */
    @JvmStatic
    fun togglePickedUp(handler: i<in OrderResponse, in ApiError>, orderId: String, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.STORE_ORDER_PICKED_UP.format(ApiClient.encode(orderId)), handler, OrderResponse::class.java, tag, ApiClient.headers())
}
