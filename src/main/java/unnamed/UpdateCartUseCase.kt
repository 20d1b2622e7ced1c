/*
 * Updates one cart item through CartApi.updateCart, sending the item's ID, store, size and
 * quantity in a Bundle that is also logged to Crashlytics. When the JSON reply has a true success
 * flag, d applies the change to params.cart in place and reports that cart through onResult and
 * onData.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i
import org.json.JSONException
import org.json.JSONObject

class UpdateCartUseCase : BaseRequest<UpdateCartUseCase.Params, CartEntry>() {

	/**
	 * Checks if the "success" flag of the API response is true
	 */
	private fun isSuccessResponse(response: JsonResponse?): Boolean {
		// Starts false, so a null response, a null json or a missing success key all yield false.
		var success = false

		try {
			if(response != null) {
				success = response.json?.getBoolean("success") ?: success
			}
		} catch (e: JSONException) {
			success = false
			e.printStackTrace()
		}

		return success
	}

	private fun updateCartItems(cart: CartEntry, cartItem: ProductItem) {
		cart.items.forEach { item ->
			if (item == cartItem) {
				// A quantity of 0 drops the matching entry by copying the list and reassigning
				// cart.items; any other quantity overwrites units.
				if (cartItem.selectedQuantity == 0) {
					val mutableItems = cart.items.toMutableList()
					mutableItems.remove(item)
					cart.items = mutableItems.toList()
				} else {
					item.units = cartItem.selectedQuantity
				}
			}
		}

		Analytics.saveItems(cart.items)
	}

	override fun execute(params: Params) {
		val bundle = Bundle()
		bundle.putString("item_id", params.cartItem.itemId)
		bundle.putString("store_id", params.cartItem.storeId)
		bundle.putString("size", params.cartItem.size)
		bundle.putInt("units", params.cartItem.selectedQuantity)

		FirebaseCrashlytics.getInstance().log("Update Cart info. Bundle = $bundle")

		CartApi.updateCart(i(object : h<JSONObject, ApiError>() {
			override fun d(response: JSONObject) {
				val jsonResponse = JsonResponse(response)

				// If the flag is not true, d reports nothing to callbacks.
				if (isSuccessResponse(jsonResponse)) {
					updateCartItems(params.cart, params.cartItem)
					callbacks.onResult(ApiResult.Success(params.cart))
					callbacks.onData(params.cart)
				}
			}

			override fun b() {
				callbacks.enableView()
			}

			override fun c() {
				callbacks.disableView()
			}

			override fun a(error: ApiError) {
				callbacks.onError(error, createTask(params))
			}
		}, bundle), tag)
	}

	data class Params(
    val cart: CartEntry,
    val cartItem: ProductItem
	)
}
