/*
 * Fetches the user's list of plans through UserEndpoint and passes the outcome to the shared
 * callbacks. A success goes to onResult, then onSuccess. An ApiError goes to onError with a task
 * built from the same empty params.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class UserInfoUseCase : BaseRequest<BaseRequest.Empty, List<Plan>>() {
    override fun execute(params: BaseRequest.Empty) {
        // The message is written to the Crashlytics log before the request is sent, so later crash
        // reports include it.
        FirebaseCrashlytics.getInstance().log("Get User Info")
        val callbackInfo = i(object:h<List<Plan>,ApiError>(){
            override fun d(list: List<Plan>) {
                callbacks.onResult(ApiResult.Success(list))
                callbacks.onSuccess(list)
            }

            override fun a(pl: ApiError) {
                callbacks.onError(pl,createTask(params))
            }

            override fun b() {
                callbacks.enableView()
            }

             override fun c() {
                callbacks.disableView()
            }
        })

        UserEndpoint.getUserInfo(callbackInfo, tag)


    }
}
