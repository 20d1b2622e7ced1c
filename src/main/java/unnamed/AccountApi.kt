package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

/** The signed-in user's account as a whole. */
object AccountApi {
    /** Deletes the signed-in user's account; the answer carries nothing the app reads. */
    @JvmStatic
    fun closeAccount(handler: i<in Any, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.DELETE, ApiPaths.USERS_ME, handler, Any::class.java, tag, ApiClient.headers())
}
