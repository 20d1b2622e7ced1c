/*
 * Holds one return request as Gson reads it, with refundAmount a read-only alias of refund.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All properties are val; refund and refundBlings are strings that default to null, and id and
 * orderId default to empty.
 */
data class ReturnOrderResponse(
        @SerializedName("id") val id: String = "",
        @SerializedName("order_id") val orderId: String = "",
        @SerializedName("number") val orderNumber: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("pics") val pictures: List<String> = listOf(),
        @SerializedName("created_at") val createdAt: Long =  0L,
        @SerializedName("refund_amount") val refund: String? = null,
        @SerializedName("refund_blings") val refundBlings: String? = null): Serializable {

    /** The returns list's name for refund. */
    val refundAmount: String? get() = refund

}
