/*
 * Fetches the pending pop-up notifies with a GET through ApiClient.call, read into a
 * NotifyResponse.
 */
package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

object NotifyApi {
    @JvmStatic
    fun getNotifies(callback: i<in NotifyResponse, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.NOTIFIES, callback, NotifyResponse::class.java, tag, ApiClient.headers())
}
