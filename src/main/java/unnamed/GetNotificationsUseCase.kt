/*
 * Request that loads one page of notifications and relays the outcome to the shared callbacks. On
 * success, the notifications are saved through NotificationHelper, and then the success and result
 * notifications are sent. enableView and disableView map to finish and retry notifications, and an
 * error passes a task that createTask builds from the same params.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.brivaro.application.NotificationHelper
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback
import net.dorsara.simplerestclienthandler.base.CallbackWrapper

class GetNotificationsUseCase : BaseRequest<GetNotificationsUseCase.Params, NotificationsResponse>() {

    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Get notifications")

        NotificationsApi.getNotifications(
                CallbackWrapper(object : ButtonStateCallback<NotificationsResponse, ApiError>() {
                    override fun enableView() {
                        callbacks.notifyFinish()
                    }

                    override fun disableView() {
                        callbacks.notifyRetry()
                    }

                    override fun onError(error: ApiError) {
                        callbacks.notifyFailure(error, createTask(params))
                    }

                    override fun onSuccess(response: NotificationsResponse) {
                        // Saving runs before any notification, so if it throws, neither
                        // notifySuccess nor notifyResult is sent.
                        NotificationHelper.saveNotifications(response.notifications)
                        callbacks.notifySuccess(ApiResult.Success(response))
                        callbacks.notifyResult(response)
                    }
                }),
                limit = params.limit,
                offset = params.page,
                sourceId = tag
        )
    }

    /**
     * limit is sent as the limit, and page is sent unchanged as the offset argument.
     */
    data class Params(
            val limit: Int,
            val page: Int
    )
}
