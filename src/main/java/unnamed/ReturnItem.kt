package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One product line sent with a return request. */
data class ReturnItem(
    @SerializedName("product_id") var productId: String = "",
    @SerializedName("variant_id") var variantId: String? = null,
    @SerializedName("quantity") var quantity: Int = 0,
    @SerializedName("unit_price") var unitPrice: Float = 0f
) : Serializable
