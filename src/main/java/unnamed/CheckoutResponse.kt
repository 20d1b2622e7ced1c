package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Answer to checkout: one order per cart, messages per cart, and the items the server dropped
 * (sold out and the like) when the checkout did not complete.
 */
class CheckoutResponse : Serializable {
    @SerializedName("orders") var orders: List<PlacedOrder> = listOf()
    @SerializedName("messages") var messages: List<ResultMessage> = listOf()
    @SerializedName("is_completed") var isCompleted: Boolean = false
    @SerializedName("removed_items") var removedItems: List<RemovedItem> = listOf()

    data class PlacedOrder(
        @SerializedName("cart_id") var cartId: String = ""
    ) : Serializable
}

/** An item removed from the carts at checkout. */
data class RemovedItem(
    @SerializedName(value = "_id", alternate = ["id"]) var id: String = ""
) : Serializable
