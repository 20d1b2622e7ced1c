package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One return made on an order, as listed in the order's return history. */
data class ReturnHistory(
    @SerializedName(value = "return_order_id", alternate = ["_id", "id"]) var mReturnOrderId: String = "",
    @SerializedName("date") var date: Long = 0L,
    @SerializedName("is_cancelled") var isCancelled: Boolean = false,
    @SerializedName("message") var message: String? = null,
    @SerializedName("refund") var fRefund: Float = 0f,
    @SerializedName("refund_blings") var fRefundBlings: Float = 0f
) : Serializable

/** OrderDetail and OrderDetailsActivity name the same row ReturnHistoryItem. */
typealias ReturnHistoryItem = ReturnHistory
