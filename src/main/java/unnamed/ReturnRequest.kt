package unnamed

import com.google.gson.annotations.SerializedName

/** Body of the gold-box order calculation with items returned (OrderApi.returnItem). */
data class ReturnRequest(
    @SerializedName("order_id") val orderId: String,
    @SerializedName("coupon_code") val couponCode: String,
    @SerializedName("item_id") val itemId: List<String>
)
