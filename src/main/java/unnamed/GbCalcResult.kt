/*
 * Models a calculation result that Gson maps from the SerializedName keys: order items, coupon
 * results and Float money totals, plus createdAt as a Long.
 */
package unnamed

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use; absent
 * keys then keep zero, an empty list or a fresh HandlingFeeSettings.
 */
data class GbCalcResult(
    @SerializedName("goldbox_order_items")
    val gbCalItemsResp: List<GoldBoxOrderItem> = emptyList(),

    @SerializedName("coupon_results")
    val couponResultList: List<CouponResult> = emptyList(),

    @SerializedName("coupon_discount")
    val couponDiscount: Float = 0f,
    @SerializedName("shipping")
    val shipping: Float = 0f,

    @SerializedName("items_total")
    val itemsTotal: Float = 0f,

    @SerializedName("grand_total")
    val grandTotal: Float = 0f,

    @SerializedName("tax")
    val tax: Float = 0f,

    @SerializedName("handling_fee")
    val handlingFee: Float = 0f,

    @SerializedName("handling_fee_settings")
    val handlingFeeSettings: HandlingFeeSettings = HandlingFeeSettings(),

    @SerializedName("total_uncharge")
    val totalUncharge: Float = 0f,

    @SerializedName("created_at")
    val createdAt: Long = 0
) {
    /**
     * Renders the object as JSON using the SerializedName keys, building a new Gson on each call.
     */
    override fun toString() = Gson().toJson(this)

    /** The return screen's names for the items and the coupon results. */
    val gbOrderItems: List<GoldBoxOrderItem> get() = gbCalItemsResp
    val couponResults: List<CouponResult> get() = couponResultList
}
