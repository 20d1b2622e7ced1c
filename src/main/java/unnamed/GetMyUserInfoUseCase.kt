/*
 * Requests the current user's info through ApiClient after logging to Crashlytics, and passes each
 * callback outcome on to callbacks; failures carry a retry task built from the same params.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class GetMyUserInfoUseCase : BaseRequest<BaseRequest.Empty, AccessTokenProvider>() {
    override fun execute(params: BaseRequest.Empty) {
        FirebaseCrashlytics.getInstance().log("Get My User Info")
        ApiClient.getMyUserInfo(i(object: h<AccessTokenProvider?, ApiError>() {
            public override fun d(accessToken: AccessTokenProvider?) {
                // A null response is not saved to CardRepository, but it is still reported as both
                // success and result.
                if(accessToken != null)
                    CardRepository.save(accessToken)

                callbacks.notifySuccess(ApiResult.Success(accessToken))
                callbacks.notifyResult(accessToken)
            }

            public override fun a(error: ApiError) {
                callbacks.notifyFailure(error, createTask(params))
            }

            override fun b() {
                callbacks.notifyRetry()
            }

            public override fun c() {
                callbacks.notifyFinish()
            }
        }), this.tag)
    }
}
