/*
 * Wraps three notification requests, each passed to ApiClient.call with an HTTP method, a path
 * from ApiPaths, the caller's handler, the class the answer is read into, a tag and
 * ApiClient.headers(): a GET for a slice of the list, a PUT marking one notification read, and a
 * PUT marking all of them read.
 */
package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.i

object NotificationsApi {
    @JvmStatic
    fun getNotifications(handler: i<in NotificationsResponse, in ApiError>, limit: Int, offset: Int, sourceId: String) =
        ApiClient.call(Request.Method.GET, ApiPaths.NOTIFICATIONS.format(offset).appendLimit(limit), handler, NotificationsResponse::class.java, sourceId, ApiClient.headers())

    /**
     * The id goes through ApiClient.encode before it is formatted into the path, because it
     * becomes part of the URL and not the body.
     */
    @JvmStatic
    fun markAsRead(handler: i<in NotificationReadResponse, in ApiError>, id: String, tag: String) =
        ApiClient.call(Request.Method.PUT, ApiPaths.NOTIFICATION_READ.format(ApiClient.encode(id)), handler, NotificationReadResponse::class.java, tag, ApiClient.headers())

    @JvmStatic
    fun setNotificationsRead(handler: i<in NotificationsResponse, in ApiError>, tag: String) =
        ApiClient.call(Request.Method.PUT, ApiPaths.NOTIFICATIONS_READ_ALL, handler, NotificationsResponse::class.java, tag, ApiClient.headers())
}
