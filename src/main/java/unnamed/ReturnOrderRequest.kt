package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Confirms a gold-box order (POST goldbox/orders/confirm): the items the user returns, the card
 * that pays for the kept ones (none when nothing is charged) and the coupon.
 */
data class ReturnOrderRequest(
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("credit_card_id") val creditCardId: String?,
    @SerializedName("coupon_code") val couponCode: String?,
    @SerializedName("return_items") val returnItems: List<String>?
)
