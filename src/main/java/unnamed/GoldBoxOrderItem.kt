package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One item of a gold-box order; the return screen flips returned in place. */
data class GoldBoxOrderItem(
    @SerializedName(value = "_id", alternate = ["id"]) var id: String = "",
    @SerializedName("title") var title: String? = null,
    @SerializedName("sku") var sku: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("price") var price: Float = 0f,
    @SerializedName("original_price") var originalPrice: Float = 0f,
    @SerializedName("returned") var returned: Boolean = false
) : Serializable
