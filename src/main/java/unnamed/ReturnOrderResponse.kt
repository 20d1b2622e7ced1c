package unnamed

import com.google.gson.annotations.SerializedName as JsonName
import java.io.Serializable

/**
 * Every field has a default, so a payload missing any key still builds; refund amounts stay
 * strings.
 */
data class ReturnOrderResponse(
        @JsonName("id") val id: String = "",
        @JsonName("order_id") val orderId: String = "",
        @JsonName("number") val orderNumber: String? = null,
        @JsonName("status") val status: String? = null,
        @JsonName("pics") val pictures: List<String> = listOf(),
        @JsonName("created_at") val createdAt: Long =  0L,
        @JsonName("refund_amount") val refund: String? = null,
        @JsonName("refund_blings") val refundBlings: String? = null): Serializable {

    /** The returns list's name for refund. */
    val refundAmount: String? get() = refund

}
