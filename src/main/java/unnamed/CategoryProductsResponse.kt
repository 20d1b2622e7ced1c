package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A page of a category's products, with the category's promotional title. */
class CategoryProductsResponse(
    @SerializedName("items") val items: List<Product>? = null,
    @SerializedName("current_page") val currentPage: Int = 1,
    @SerializedName("has_more") val hasMore: Boolean = false,
    @SerializedName("promotional_text") val title: String? = null
) : Serializable
