package unnamed

import com.google.gson.annotations.SerializedName
import net.dorsara.brivaro.application.couponCodes

/** Body of POST orders/checkout for orders picked up (no shipping address). */
class CheckoutRequest(
    @SerializedName("billing_address") val billingAddress: BillingAddress,
    @SerializedName("credit_card_id") val creditCardId: String,
    @SerializedName("carts") val carts: List<CartRequest>
)

/** Body of POST orders/checkout for orders shipped to [shippingAddressId]. */
class ShippingCheckoutRequest(
    @SerializedName("shipping_address_id") val shippingAddressId: String,
    @SerializedName("billing_address") val billingAddress: BillingAddress,
    @SerializedName("credit_card_id") val creditCardId: String,
    @SerializedName("carts") val carts: List<CartRequest>
)

/** One cart of a checkout: as in the cart calculation's body (CartRequestMapper). */
class CartRequest(
    @SerializedName("id") val id: String,
    @SerializedName("coupon_code") val couponCode: String,
    @SerializedName("shipping_method_id") val shippingMethodId: String?,
    @SerializedName("items") val items: List<CartItem>
) {
    companion object {
        fun fromCarts(carts: List<CartEntry>): List<CartRequest> = carts.map { cart ->
            CartRequest(cart.id, couponCodes()[cart.id] ?: cart.couponCode, cart.selectedShippingMethodId, cart.items.map { it.toCartItem() })
        }
    }
}
