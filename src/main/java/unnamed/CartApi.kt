package unnamed

import org.json.JSONObject
import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import net.dorsara.simplerestclienthandler.base.i

object CartApi {
    /** Body {item_id, store_id, size, units} (units 0 removes); the raw response is read for "success". */
    @JvmStatic
    fun updateCart(handler: i<in JSONObject, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.PUT, ApiPaths.CART_ITEMS, handler, JSONObject::class.java, tag, ApiClient.headers())

    /** The user's carts, one entry per store with its item lines. */
    @JvmStatic
    fun getCart(handler: i<in List<CartEntry>, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.CART_ITEMS, handler, object : TypeToken<List<CartEntry>>() {}.type, tag, ApiClient.headers())

    /** The choices offered for the carts (CartEntry.options); the body's bundle goes out as the query. */
    @JvmStatic
    fun getCartOptions(handler: i<in List<CartOption>, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.CART_OPTIONS, handler, object : TypeToken<List<CartOption>>() {}.type, tag, ApiClient.headers())
}
