package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An item line as sent to the cart endpoints (ProductItem.toCartItem()); the calculate-order
 * response comes back in the same shape with the recalculated carts in entries.
 */
data class CartItem(
    @SerializedName("store_id") var storeId: String = "",
    @SerializedName("item_id") var itemId: String = "",
    @SerializedName("units") var units: Int = 0,
    @SerializedName("size") var size: String = "",
    @SerializedName("entries") var entries: List<CartEntry> = listOf()
) : Serializable {
    @SerializedName("carts") var carts: List<CartEntry> = listOf()
    @SerializedName("flag") var flag: Boolean = false
}
