/*
 * Requests the guide for an email through ApiClient, after logging the email Bundle to
 * Crashlytics. The h subclass passed to i forwards b to enableView, c to disableView, and a to
 * onError with a retry task. d sends the response unchanged to onResult and then to onSuccess.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class GuideUseCase : BaseRequest<GuideUseCase.Params, GuideResponse>() {
    override fun execute(parameters: Params) {
        val bundle = Bundle()
        bundle.putString("email", parameters.email)

        FirebaseCrashlytics.getInstance().log("Guide. Bundle = $bundle")

        ApiClient.instance.fetchGuide(
            i(object : h<GuideResponse, ApiError>() {
                override fun b() {
                    callbacks.enableView()
                }

                override fun c() {
                    callbacks.disableView()
                }

                override fun a(error: ApiError?) {
                    callbacks.onError(error, createTask(parameters))
                }

                override fun d(result: GuideResponse) {
                    callbacks.onResult(ApiResult.Success(result))
                    callbacks.onSuccess(result)
                }
            }, bundle), tag
        )
    }

    /**
     * The email is the only input, and it travels to i inside the Bundle.
     */
    data class Params(val email: String)

}
