/*
 * Serializable record of one purchased cart item; Gson writes each field under its @SerializedName
 * key, for example code as id and brand as item_brand.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CartItemPurchaseFbTracking(@SerializedName("id") val code: String,
							   @SerializedName("item_brand") val brand: String,
							   @SerializedName("fb_product_category") val category: String,
							   @SerializedName("price") val price: Float,
							   @SerializedName("quantity") val quantity: Int,
							   @SerializedName("discount") val discount: Float
							  ) : Serializable
