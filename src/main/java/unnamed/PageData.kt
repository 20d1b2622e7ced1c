package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A loaded page of the new collection's products, with its promotional title. */
class PageData(
    @SerializedName("items") val items: List<Product>? = null,
    @SerializedName("current_page") val currentPage: Int = 1,
    @SerializedName("has_more") val hasMore: Boolean = false,
    @SerializedName("promotional_text") val title: String? = null
) : Serializable
