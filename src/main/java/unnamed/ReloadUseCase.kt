/*
 * Fetches the user's shipping addresses, stores them on the current CardRepository and then passes
 * them to the callbacks; c disables the view and b enables it again.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** The user's shipping addresses (GET users/me/addresses). */
class ReloadUseCase : BaseRequest<BaseRequest.Empty, List<AddressInfo>>() {

    override fun execute(params: BaseRequest.Empty) {
        FirebaseCrashlytics.getInstance().log("Get Shipping Addresses API.")
        ApiClient.getShippingAddresses(i(object : h<List<AddressInfo>, ApiError>() {
            override fun c() {
                callbacks.disableView()
            }

            public override fun b() {
                callbacks.enableView()
            }

            override fun a(error: ApiError?) {
                callbacks.onError(error, createTask(params))
            }

            override fun d(result: List<AddressInfo>?) {
                // Saved before the callbacks run, so code reacting to onResult or onSuccess
                // already finds the new list; when current() is null the save is skipped but both
                // callbacks still fire.
                CardRepository.current()?.setShippingAddresses(result)
                callbacks.onResult(ApiResult.Success(result))
                callbacks.onSuccess(result)
            }
        }), tag)
    }
}
