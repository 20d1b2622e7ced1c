package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Calculated totals of a gold-box order, with the coupon outcome and the handling fee. */
class CartResponse : Serializable {
    @SerializedName("subtotal") var subtotal: Float = 0f
    @SerializedName("tax") var taxAmount: Float = 0f
    @SerializedName("shipping") var shippingFee: Float = 0f
    @SerializedName("coupon_discount") var discountAmount: Float = 0f
    @SerializedName("grand_total") var orderTotal: Float = 0f
    @SerializedName("coupon_type") var couponType: String? = null
    @SerializedName("coupon_results") var couponMessages: List<CouponResult>? = null
    @SerializedName("handling_fee_settings") var handlingFee: HandlingFeeSettings? = null

    /** The coupon results as CartDetailsRequest reads them; empty when none came. */
    val mCouponResultList: List<CouponResult>
        get() = couponMessages ?: listOf()
}
