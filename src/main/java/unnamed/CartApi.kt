package unnamed

import org.json.JSONObject
import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

object CartApi {
    /** Body {item_id, store_id, size, units} (units 0 removes); the raw response is read for "success". */
    @JvmStatic
    fun updateCart(handler: i<in JSONObject, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.PUT, ApiPaths.CART_ITEMS, handler, JSONObject::class.java, tag, ApiClient.headers())
}
