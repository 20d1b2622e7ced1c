/*
 * Logs the address id to Crashlytics, then posts params.address through
 * ApiClient.addShippingAddress under this request's tag. In the handler, c calls disableView and b
 * calls enableView. a hands the error and a task rebuilt from params to onError, and d publishes
 * the returned list.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Adds a shipping address; delivers the new address list. */
class SaveAddressUseCase : BaseRequest<SaveAddressUseCase.Params, List<AddressInfo>>() {

    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Add Shipping Address API. ${params.address.id}")
        ApiClient.addShippingAddress(i(object : h<List<AddressInfo>, ApiError>() {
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
                // The list is saved into the current CardRepository before any callback runs; when
                // current() is null the save is skipped but both callbacks still fire.
                CardRepository.current()?.setShippingAddresses(result)
                callbacks.onResult(ApiResult.Success(result))
                callbacks.onSuccess(result)
            }
        }, params.address), tag)
    }

    class Params(
        val address: AddressInfo
    )
}
