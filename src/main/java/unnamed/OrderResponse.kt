package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An order as listed in "my orders". The same shape answers the order actions (return, picked
 * up, rearrange, social accounts), where only isSuccess is read.
 */
data class OrderResponse(
    @SerializedName(value = "id", alternate = ["_id"]) var orderId: String = "",
    @SerializedName("is_success") var isSuccess: Boolean = false,
    @SerializedName("is_gold_box_order") var isGoldBox: Boolean = false,
    @SerializedName("number") var orderNumber: String? = null,
    @SerializedName("pics") var pictures: List<String> = listOf(),
    @SerializedName("created_at") var createdAt: Long = 0L,
    @SerializedName("highlighted") var highlighted: Boolean = false,
    @SerializedName("show_status") var showStatus: Boolean = false,
    @SerializedName("status_resolved") var statusResolved: Boolean = false,
    @SerializedName("grand_total") var totalPrice: Float = 0f
) : Serializable {
    fun isGbOrder(): Boolean = isGoldBox
}
