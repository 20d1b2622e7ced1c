/*
 * Sends a user update through ApiClient.instance.update with a UserProfile body carrying the
 * username and a map holding an optional cover entry, after logging the call to Crashlytics. The
 * overrides route outcomes to callbacks: d reports success, a reports the error with a task built
 * from the same params, and b and c call notifyRetry and notifyFinish.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.annotations.SerializedName
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class UpdateUserUseCase : BaseRequest<UpdateUserUseCase.Params, UserResponse>() {
    override fun execute(params: Params) {
        val map = HashMap<String, String>()
        // With a null path the map stays empty, so no cover entry is sent.
        params.path?.let {
            map["cover"] = it
        }

        FirebaseCrashlytics.getInstance().log("Update User API. v3")

        ApiClient.instance.update(
                i(
                        object : h<UserResponse, ApiError>() {
                            override fun d(response: UserResponse) {
                                callbacks.notifySuccess(ApiResult.Success(response))
                            }

                            override fun a(error: ApiError) {
                                callbacks.notifyFailure(error, createTask(params))
                            }

                            override fun b() {
                                callbacks.notifyRetry()
                            }

                            override fun c() {
                                callbacks.notifyFinish()
                            }
                        },
                        UserProfile(params.username)
                    )
                .t(map), tag)
    }

    /**
     * Gson writes userName under the key user_name, and with default Gson settings a null value is
     * left out.
     */
    data class UserProfile(
        @SerializedName("user_name") private val userName: String?
    )

    data class Params(val username: String, val path: String?)
}
