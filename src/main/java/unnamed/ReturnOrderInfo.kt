/*
 * Return request model mapped by Gson from snake_case keys, holding an order id, the returned
 * items, a reason, a phone number and a shipping-label flag, and marked java.io.Serializable.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ReturnOrderInfo(
    @SerializedName("order_id")
    var orderId: String,
    @SerializedName("items")
    var items: List<ReturnItem>,
    @SerializedName("reason")
    var reason: String,
    @SerializedName("phone")
    var phone: String,
    @SerializedName("shiping_label")
    var shippingLabel: Boolean
) : Serializable
