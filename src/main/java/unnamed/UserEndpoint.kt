/*
 * Fetches the store plans with an authenticated GET. The TypeToken keeps the List<Plan> element
 * type that Gson needs at runtime.
 */
package unnamed

import com.android.volley.Request
import com.google.gson.reflect.TypeToken
import net.dorsara.simplerestclienthandler.base.i

object UserEndpoint {
    /** The store plans. */
    @JvmStatic
    fun getUserInfo(handler: i<in List<Plan>, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.PLANS, handler, object : TypeToken<List<Plan>>() {}.type, tag, ApiClient.headers())
}
