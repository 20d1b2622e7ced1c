package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One returned product in a return's detail. */
data class ReturnDetailItem(
    @SerializedName("name") var name: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("price") var price: Float = 0f,
    @SerializedName("type") var type: String? = null
) : Serializable
