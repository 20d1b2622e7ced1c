/*
 * Fetches a Profile of invite info through ApiClient with no parameters, logging to Crashlytics
 * first. The anonymous handler forwards each outcome to the shared callbacks, and on success calls
 * onResult before onData.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class GetInviteInfoTask : BaseRequest<BaseRequest.Empty, Profile>() {

    override fun execute(params: Empty) {

        FirebaseCrashlytics.getInstance().log("Get Invite Info.")

        ApiClient.getInviteInfo(
            i(
                object : h<Profile, ApiError>() {
                    override fun b() {
                        callbacks.enableView()
                    }

                    public override fun c() {
                        callbacks.disableView()
                    }

                    override fun a(error: ApiError) {
                        // The error goes out with a new task built from the same Empty params.
                        callbacks.onError(error, createTask(params))
                    }

                    override fun d(result: Profile) {
                        callbacks.onResult(ApiResult.Success(result))
                        callbacks.onData(result)
                    }
                }
            ),
            tag
        )
    }
}
