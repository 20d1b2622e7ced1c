package unnamed

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

/**
 * All fields are mutable and defaulted, so a partial payload still builds and values can be
 * patched afterwards. When written with Java serialization, GoldboxOrderDetail and the list
 * elements must also be Serializable, or writing throws NotSerializableException.
 */
data class OrderDetail(
        @JsonName("id") var orderId: String = "",
        @JsonName("is_gold_box_order") var isGoldBox: Boolean = false,
        @JsonName("number") var orderNumber: String? = null,
        @JsonName("email") var email: String? = null,
        @JsonName("is_confirmed") var isConfirmed: Boolean = false,
        @JsonName("is_canceled") var isCanceled: Boolean = false,
        @JsonName("credit_card_id") var creditCardId: String? = null,
        @JsonName("allowed_to_return") var allowedToReturn: Boolean = false,
        @JsonName("created_at") var createdAt: Long = 0,
        @JsonName("order_items") var orderDetailItemList: List<OrderDetailItem> = listOf(),
        // Prices
        @JsonName("items_total") var itemsTotal: Float = 0f,
        @JsonName("shipping") var shippingCost: Float = 0f,
        @JsonName("grand_total") var grandTotal: Float = 0f,
        @JsonName("tax") var tax: Float = 0f,
        @JsonName("coupon_discount") var couponDiscount: Float = 0f,
        @JsonName("blings") var blings: Float = 0f,
        @JsonName("goldbox") var goldboxOrderDetail: GoldboxOrderDetail = GoldboxOrderDetail(),
        @JsonName("return_history") var returnHistory: List<ReturnHistoryItem> = listOf(),
        @JsonName("has_picked_up") var hasPickedUp: Boolean = false): Serializable {
    /** The order screen's name for allowedToReturn. */
    val isAllowedToReturn: Boolean get() = allowedToReturn
}
