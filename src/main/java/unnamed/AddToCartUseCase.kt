/*
 * Adds an item to the cart, but only when the requested units are positive. The item, store, units
 * and size go into a Bundle that is logged to Crashlytics and handed, with an anonymous h
 * subclass, to i. RequestExecutor.execute then runs it under the request's tag. The overrides
 * forward b to enableView, c to disableView and a to onError with a retry task. d records
 * analytics and then reports a CartItemRequest built from the Params.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class AddToCartUseCase : BaseRequest<AddToCartUseCase.Params, CartItemRequest>() {

    override fun execute(parameters: Params) {
        // Zero or negative units skip everything, so no callback of any kind fires and the caller
        // sees neither an error nor a result.
        if (parameters.units > 0) {
            val bundle = Bundle()
            bundle.putString("item", parameters.itemId)
            bundle.putString("store", parameters.storeId)
            bundle.putInt("units", parameters.units)
            bundle.putString("size", parameters.size)

            FirebaseCrashlytics.getInstance().log("Add Item to Cart. Bundle = $bundle")

            RequestExecutor.execute(
                i(
                    object : h<AddToCartResponse, ApiError>() {
                        override fun b() {
                            callbacks.enableView()
                        }

                        override fun c() {
                            callbacks.disableView();
                        }

                        override fun a(error: ApiError?) {
                            // createTask gets the same Params, so a retry repeats this add with
                            // identical values.
                            callbacks.onError(error, createTask(parameters))
                        }

                        override fun d(result: AddToCartResponse) {
                            // Both analytics calls run before the callbacks, so an exception from
                            // either one stops onResult and onSuccess.
                            Analytics2.trackAddToCart(
                                parameters.code,
                                parameters.itemName,
                                parameters.brandName,
                                parameters.categoryName,
                                parameters.retailPrice,
                                parameters.storePrice,
                                parameters.size,
                                parameters.units,
                                parameters.storeOwnerUsername
                            )

                            Analytics.logAddToCart(parameters.units, parameters.size, parameters.itemId, parameters.storeId)

                            // The reported value echoes the request inputs; the AddToCartResponse
                            // passed in as result is not read.
                            val cartItemRequest = CartItemRequest()
                            cartItemRequest.units = parameters.units
                            cartItemRequest.size = parameters.size
                            cartItemRequest.storeId = parameters.storeId
                            cartItemRequest.itemId = parameters.itemId

                            // The same value goes to onResult wrapped in ApiResult.Success and
                            // then to onSuccess bare.
                            callbacks.onResult(ApiResult.Success(cartItemRequest))
                            callbacks.onSuccess(cartItemRequest)
                        }
                    }, bundle), tag
            )

        }
    }

    /**
     * Only itemId, storeId, units and size reach the Bundle; the other fields feed analytics only.
     */
    data class Params(
        val itemId: String,
        val storeId: String,
        val units: Int,
        val size: String,
        val retailPrice: Float,
        val storePrice: Float,
        val code: String,
        val itemName: String,
        val brandName: String,
        val categoryName: String,
        val storeOwnerUsername: String
    ) {
    }

}
