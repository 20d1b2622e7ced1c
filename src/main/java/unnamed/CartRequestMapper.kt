package unnamed

import net.dorsara.brivaro.application.couponCodes
import org.json.JSONObject

/** The cart calculation's body: each cart with the coupon code typed for it and its item lines. */
object CartRequestMapper {
    fun toRequestBody(carts: List<CartEntry>): JSONObject = JSONObject(ApiClient.gson.toJson(mapOf(
        "carts" to carts.map { cart ->
            mapOf(
                "id" to cart.id,
                "coupon_code" to (couponCodes()[cart.id] ?: cart.couponCode),
                "shipping_method_id" to cart.selectedShippingMethodId,
                "state" to cart.billingState,
                "items" to cart.items.map { it.toCartItem() }
            )
        }
    )))
}
