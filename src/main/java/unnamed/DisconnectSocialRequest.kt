/*
 * Disconnects a social account by id through ApiClient and reports the outcome through the
 * inherited callbacks; the returned Socials are saved to the card store before listeners are
 * notified.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class DisconnectSocialRequest : BaseRequest<DisconnectSocialRequest.Params, Socials>() {

    data class Params (val socialId: String)

    override fun execute(params: Params) {
        val bundle = Bundle()
        /**
         * The id travels in a Bundle under the key "id", which the log line below also prints.
         */
        bundle.putString("id", params.socialId)

        FirebaseCrashlytics.getInstance().log("Disconnect social API. Bundle = $bundle")

        ApiClient.enqueue(i( object : h<Socials, ApiError>() {
            override fun b() {
                callbacks.notifyFinish()
            }

            override fun c() {
                callbacks.notifyRetry()
            }

            override fun a(error: ApiError?) {
                callbacks.notifyFailure(error, createTask(params))
            }

            override fun d(socials: Socials) {
                // With no card store, saving is skipped, but both success listeners still run.
                CardRepository.getCardStore()?.saveSocials(socials)
                callbacks.notifySuccess(ApiResult.Success(socials))
                callbacks.notifyResult(socials)
            }

        }, bundle), tag)
    }
}
