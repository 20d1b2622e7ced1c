package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One page of items that can be tried on in AR. */
data class ArImagesResponse(
    @SerializedName("items") var items: List<Product> = listOf(),
    @SerializedName("has_more") var hasMore: Boolean = false,
    @SerializedName("page") var page: Int = 0
) : Serializable
