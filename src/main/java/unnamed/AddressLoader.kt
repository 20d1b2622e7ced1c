/*
 * Sends the billing-address GET through ApiClient, routing each handler event to the shared
 * callbacks. On success the address is first stored on the current CardRepository entry, then
 * delivered. On error, the callbacks get the error and a task rebuilt from the same params.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Loads the user's billing address (GET users/me/billing-address) into the session. */
class AddressLoader : BaseRequest<BaseRequest.Empty, AddressInfo>() {

    override fun execute(params: BaseRequest.Empty) {
        FirebaseCrashlytics.getInstance().log("Get Billing Address API.")
        ApiClient.getBillingAddress(i(object : h<AddressInfo, ApiError>() {
            override fun c() {
                callbacks.disableView()
            }

            public override fun b() {
                callbacks.enableView()
            }

            override fun a(error: ApiError?) {
                callbacks.onError(error, createTask(params))
            }

            override fun d(result: AddressInfo?) {
                // Skipped when current() returns null; the callbacks are still notified.
                CardRepository.current()?.setBillingAddress(result)
                callbacks.onResult(ApiResult.Success(result))
                callbacks.onSuccess(result)
            }
        }), tag)
    }
}
