/*
 * Sends params.firebaseToken under the key token through ApiClient.request with this use case's
 * tag. The handler saves the returned SocialsResponse through CardRepository's accessTokenProvider
 * when one is set, then dispatches it as a Success and finishes; errors go to handleError with a
 * task made from the same params.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class ConnectSocialUseCase : BaseRequest<ConnectSocialUseCase.Params, SocialsResponse>() {
    override fun execute(params: Params) {
        val args = Bundle()
        args.putString("token", params.firebaseToken)

        // Only the bundle's key names are logged, never the token value.
        FirebaseCrashlytics.getInstance().log("Connect social API. Bundle keys = ${args.keySet()}")

        val reqHandler = i(object : h<SocialsResponse, ApiError>() {
            override fun d(socialsResponse: SocialsResponse) {
                CardRepository.instance.accessTokenProvider?.save(socialsResponse)

                callbacks.dispatchResult(ApiResult.Success(socialsResponse))
                callbacks.finish(socialsResponse)
            }

            override fun b() {
                callbacks.enable()
            }

            override fun c() {
                callbacks.disable()
            }

            override fun a(error: ApiError?) {
                callbacks.handleError(error, createTask(params))
            }
        }, args)

        ApiClient.instance.request(reqHandler, tag)
    }

    data class Params(
        val firebaseToken: String
    )
}
