/*
 * Sends a follow or unfollow request for one user and passes the outcome to the BaseRequest
 * callbacks.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class FollowUserUseCase : BaseRequest<FollowUserUseCase.Params, FollowResponse>() {

    override fun execute(params: Params) {
        // The bundle carries the target user id under "userId" and the follow flag under "status".
        // It is also written to the Crashlytics log before the call.
        val bundle = Bundle()
        bundle.putString("userId", params.userId)
        bundle.putBoolean("status", params.bIsFollow)

        FirebaseCrashlytics.getInstance().log("Make Follow Request API. Bundle = $bundle")
        SearchApi.followUser(i(object :
            h<FollowResponse, ApiError>() {
            public override fun a(error: ApiError?) {
                callbacks.onError(error, createTask(params))
            }

            public override fun c() {
                callbacks.disableView()
            }

            public override fun b() {
                callbacks.enableView()
            }

            public override fun d(response: FollowResponse?) {
                // On success the response is delivered twice: first wrapped as ApiResult.Success
                // through onResult, then raw through onSuccess.
                callbacks.onResult(ApiResult.Success(response))
                callbacks.onSuccess(response)
            }
        }, bundle), tag)
    }

    data class Params(
        val userId: String,
        val bIsFollow: Boolean
    )
}
