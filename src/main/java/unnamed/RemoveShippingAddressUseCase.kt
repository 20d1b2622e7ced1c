/*
 * Removes one shipping address by id and hands the returned address list to the BaseRequest
 * callbacks. The view is disabled and re-enabled through c and b.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class RemoveShippingAddressUseCase : BaseRequest<RemoveShippingAddressUseCase.Params, List<AddressInfo>>() {

    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Remove Shipping Address API. ${params.shippingAddressId}")
        ApiClient.removeShippingAddress(i(object : h<List<AddressInfo>, ApiError>() {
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
                // The cached addresses are replaced before the callbacks fire, so listeners read
                // the updated list. If CardRepository.current() is null the update is skipped, but
                // the callbacks still run.
                CardRepository.current()?.setShippingAddresses(result)
                callbacks.onResult(ApiResult.Success(result))
                callbacks.onSuccess(result)
            }
        }), params.shippingAddressId, tag)
    }

    class Params(
        val shippingAddressId: String
    )
}
