/*
 * Sends two GET calls through ApiClient.call with ApiClient.headers(). Store sales parse as
 * OrderSummary. The points history parses as a list, which needs a TypeToken because a plain Class
 * cannot carry the element type.
 */
package unnamed

import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import net.dorsara.simplerestclienthandler.base.i

object PointsRequestHelper {
    @JvmStatic
    fun getEventSales(handler: i<in OrderSummary, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.STORE_SALES, handler, OrderSummary::class.java, tag, ApiClient.headers())

    @JvmStatic
    fun getPointsDetails(handler: i<in List<PointsDetail>, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.USERS_ME_POINTS, handler, object : TypeToken<List<PointsDetail>>() {}.type, tag, ApiClient.headers())
}
