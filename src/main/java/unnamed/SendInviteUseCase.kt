/*
 * Logs to Crashlytics, then passes Params to UserApi.sendInvite with this request's tag. In the
 * handler, c calls onRequestStarted and b calls onRequestFinished. d sends the result through
 * postResult as ApiResult.Success and then through onData, and a hands the error and a task
 * rebuilt from params to onError.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.annotations.SerializedName
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class SendInviteUseCase : BaseRequest<SendInviteUseCase.Params, Any>() {
    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Send Invite API.")
        UserApi.sendInvite(
            i(object : h<Any, ApiError>() {
                override fun c() {
                    callbacks.onRequestStarted()
                }

                override fun b() {
                    callbacks.onRequestFinished()
                }

                override fun d(result: Any) {
                    callbacks.postResult(ApiResult.Success(result))
                    callbacks.onData(result)
                }

                override fun a(error: ApiError?) {
                    callbacks.onError(error, createTask(params))
                }
            }, params), tag
        )
    }

    /**
     * When Gson serialises Params, these fields go out as invite_code and invite_type.
     */
    data class Params(
        @SerializedName("invite_code") val inviteCode: String,
        @SerializedName("invite_type") val inviteType: Int
    )
}
