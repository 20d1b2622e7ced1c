/*
 * Logs the notification id to Crashlytics, then marks it read through NotificationsApi.markAsRead.
 * It reports start, finish and error to callbacks, and errors go with a task made from the same
 * params.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.brivaro.application.AppState
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback
import net.dorsara.simplerestclienthandler.base.RequestHandler

class MarkNotificationRead : BaseRequest<MarkNotificationRead.Params, NotificationReadResponse>() {
	override fun execute(params: Params) {
		FirebaseCrashlytics.getInstance().log("Set notification ${params.id} to be read.")
		NotificationsApi.markAsRead(RequestHandler(object : ButtonStateCallback<NotificationReadResponse, ApiError>() {

			override fun enableView() = callbacks.onRequestFinished()

			override fun disableView() = callbacks.onRequestStarted()

			override fun onError(pl: ApiError) = callbacks.onRequestError(pl, createTask(params))

			override fun onSuccess(response: NotificationReadResponse) {
				// AppState takes the server's unread count before any callback runs.
				AppState.setUnreadNotifications(response.unreadCount)
				callbacks.postResult(ApiResult.Success(response))
				// The position from params is set on the same response object before
				// onRequestSuccess, so that callback receives the position that was passed in.
				response.position = params.position
				callbacks.onRequestSuccess(response)
			}
		}), params.id, tag)
	}

	data class Params(val position: Int, val id: String)
}
