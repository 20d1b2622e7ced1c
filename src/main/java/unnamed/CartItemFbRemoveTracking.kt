package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The item of a Facebook remove-from-cart event, with the keys of the other cart events. */
data class CartItemFbRemoveTracking(
    @SerializedName("id") val code: String,
    @SerializedName("item_brand") val brand: String,
    @SerializedName("fb_product_category") val category: String,
    @SerializedName("price") val price: Float,
    @SerializedName("quantity") val quantity: Int
) : Serializable
