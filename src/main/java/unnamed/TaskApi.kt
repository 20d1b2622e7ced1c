/*
 * Sends one authenticated POST to the logout path and hands the untyped answer to the caller's
 * handler under the given tag.
 */
package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

object TaskApi {
    /** Signs out on the server. */
    @JvmStatic
    fun fetchTask(handler: i<in Any, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.POST, ApiPaths.AUTH_LOGOUT, handler, Any::class.java, tag, ApiClient.headers())
}
