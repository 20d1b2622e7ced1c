package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Detail of one return: its items and, once processed, the refund figures. */
class OrderResult : Serializable {
    @SerializedName("items") var mReturnDetailItemList: List<ReturnDetailItem> = listOf()
    @SerializedName("created_at") var mDate: Long = 0L
    @SerializedName("is_pending") private var pending: Boolean = false
    @SerializedName("subtotal") var mSubtotal: Float = 0f
    @SerializedName("shipping_cost") var mShippingCost: Float = 0f
    @SerializedName("item_count") var mItemCount: Int = 0
    @SerializedName("refund_method") var mRefundMethod: String? = null
    @SerializedName("refund") var mRefund: Float = 0f
    /** The order the return belongs to, opened from the return's detail screen. */
    @SerializedName("order_id") var mOrderId: String? = null

    fun isPending(): Boolean = pending
}
