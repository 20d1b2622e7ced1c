/*
 * Holds one order as Gson reads it: each field is mapped by @SerializedName to a snake_case JSON
 * key, and isAllowedToReturn is a read-only alias of allowedToReturn. It implements Serializable,
 * so it can be passed around as one object.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so OrderDetail() gives an empty id, false for all flags, zero for
 * prices and createdAt, empty lists and a new GoldboxOrderDetail; all properties are var and can
 * change later.
 */
data class OrderDetail(
        @SerializedName("id") var orderId: String = "",
        @SerializedName("is_gold_box_order") var isGoldBox: Boolean = false,
        @SerializedName("number") var orderNumber: String? = null,
        @SerializedName("email") var email: String? = null,
        @SerializedName("is_confirmed") var isConfirmed: Boolean = false,
        @SerializedName("is_canceled") var isCanceled: Boolean = false,
        @SerializedName("credit_card_id") var creditCardId: String? = null,
        @SerializedName("allowed_to_return") var allowedToReturn: Boolean = false,
        @SerializedName("created_at") var createdAt: Long = 0,
        @SerializedName("order_items") var orderDetailItemList: List<OrderDetailItem> = listOf(),
        // Prices
        @SerializedName("items_total") var itemsTotal: Float = 0f,
        @SerializedName("shipping") var shippingCost: Float = 0f,
        @SerializedName("grand_total") var grandTotal: Float = 0f,
        @SerializedName("tax") var tax: Float = 0f,
        @SerializedName("coupon_discount") var couponDiscount: Float = 0f,
        @SerializedName("blings") var blings: Float = 0f,
        @SerializedName("goldbox") var goldboxOrderDetail: GoldboxOrderDetail = GoldboxOrderDetail(),
        @SerializedName("return_history") var returnHistory: List<ReturnHistoryItem> = listOf(),
        @SerializedName("has_picked_up") var hasPickedUp: Boolean = false): Serializable {
    /** The order screen's name for allowedToReturn. */
    val isAllowedToReturn: Boolean get() = allowedToReturn
}
