package unnamed

import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

/**
 * JSON keys differ from property names, so code is serialized as "id".
 */
data class CartItemPurchaseFbTracking(@JsonKey("id") val code: String,
							   @JsonKey("item_brand") val brand: String,
							   @JsonKey("fb_product_category") val category: String,
							   @JsonKey("price") val price: Float,
							   @JsonKey("quantity") val quantity: Int,
							   @JsonKey("discount") val discount: Float
							  ) : Serializable
