/*
 * Sends the current and new password to the API in a bundle, after logging the call to
 * Crashlytics. The four overridden callbacks pass the outcome to the base request's callbacks.
 * They report finish and retry, a failure along with a task built again from the same params, or a
 * success wrapped in ApiResult.Success.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class PasswordUpdateRequest : BaseRequest<PasswordUpdateRequest.Params, UserResponse>() {
    override fun execute(params: Params) {
        val bundle = Bundle().apply {
            putString("password", params.currentPassword)
            putString("new_password", params.newPassword)
        }
        FirebaseCrashlytics.getInstance().log("Update User password API.")
        ApiClient.execute(i(object : h<UserResponse, ApiError>() {
            override fun b() {
                callbacks.notifyFinish()
            }

            override fun c() {
                callbacks.notifyRetry()
            }

            override fun a(error: ApiError) {
                callbacks.notifyFailure(error, createTask(params))
            }

            override fun d(data: UserResponse) {
                callbacks.notifySuccess(ApiResult.Success(data))
            }
        }, bundle), tag)
    }

    data class Params(val currentPassword: String, val newPassword: String)
}
