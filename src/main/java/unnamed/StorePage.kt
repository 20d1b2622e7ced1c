package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One page of store items in a shop category tab. */
data class StorePage(
    @SerializedName("items") var items: List<Product>? = null,
    @SerializedName("current_page") var currentPage: Int = 1,
    @SerializedName("has_more") var hasMore: Boolean = false
) : Serializable
