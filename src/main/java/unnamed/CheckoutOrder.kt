/*
 * Builds a checkout body from the params, logs it to Crashlytics and sends it with
 * OrderDetailService.checkout, passing start, finish and error to callbacks; the error goes with a
 * task made from the same params. On success it posts the result, and for each returned order
 * whose cartId matches a given cart it tracks that cart's coupon, then removes the cart's code
 * from AppState.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.brivaro.application.AppState
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback
import net.dorsara.simplerestclienthandler.base.RequestHandler

class CheckoutOrder : BaseRequest<CheckoutOrder.Params, CheckoutResponse>() {
	override fun execute(params: Params) {
		// A null shippingAddressId selects CheckoutRequest, which has no shipping address;
		// otherwise ShippingCheckoutRequest carries it.
		val requestBody = if (params.shippingAddressId == null) {
			CheckoutRequest(
					params.billingAddress, params.creditCartId, CartRequest.fromCarts(params.carts)
			)
		} else ShippingCheckoutRequest(
				params.shippingAddressId, params.billingAddress, params.creditCartId,
				CartRequest.fromCarts(params.carts)
		)
		FirebaseCrashlytics.getInstance().log("Checkout order. requestBody = $requestBody")
		OrderDetailService.checkout(RequestHandler(object :
				ButtonStateCallback<CheckoutResponse, ApiError>() {
			override fun enableView() {
				callbacks.onRequestFinished()
			}

			override fun disableView() {
				callbacks.onRequestStarted()
			}

			override fun onError(pl: ApiError) {
				callbacks.onRequestError(pl, createTask(params))
			}

			override fun onSuccess(response: CheckoutResponse) {
				callbacks.postResult(ApiResult.Success(response))
				callbacks.onRequestSuccess(response)
				response.orders.forEach {
					val cart = findCartById(it.cartId)
					// Orders with no matching cart are skipped, and a cart with no stored code is
					// tracked with an empty code.
					if (cart != null) {
						Analytics2.trackCoupon(
								cart.items,
								AppState.getCouponCodes()[cart.id] ?: "", cart.blings, cart.subTotal,
								cart.shipping, cart.total
						)
						AppState.getCouponCodes().remove(cart.id)
					}
				}
			}

			private fun findCartById(s: String) = params.carts.find { it.id == s }
		}, requestBody), tag)
	}

	data class Params(
			val shippingAddressId: String?,
			val billingAddress: BillingAddress,
			val creditCartId: String,
			val carts: List<CartEntry>
	)
}
