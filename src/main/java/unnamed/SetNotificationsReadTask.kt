/*
 * Marks notifications as read through NotificationsApi under this task's tag and relays the
 * response to the inherited callbacks, with errors going to onError along with a recreated task.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.brivaro.application.AppSession
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

internal class SetNotificationsReadTask : BaseRequest<BaseRequest.Empty, NotificationsResponse>() {

  override fun execute(params: BaseRequest.Empty) {
    FirebaseCrashlytics.getInstance().log("Set notifications to be read.")
    NotificationsApi.setNotificationsRead(
        i(
            object : h<NotificationsResponse, ApiError>() {
              public override fun b() {
                callbacks.enableView()
              }

              public override fun c() {
                callbacks.disableView()
              }

              public override fun a(error: ApiError?) {
                callbacks.onError(error, createTask(params))
              }

              public override fun d(response: NotificationsResponse) {
                // Pushes the returned notifications into AppSession before setResult and onSuccess
                // run, so both fire only after that update returns.
                AppSession.updateNotifications(response.notifications())

                callbacks.setResult(ApiResult.Success(response))
                callbacks.onSuccess(response)
              }
            }),
        tag)
  }
}
