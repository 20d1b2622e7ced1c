package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One page of the item search; searchToken keeps later pages in the same result set. */
class ItemSearchResult : Serializable {
    @SerializedName("items") var items: List<Product> = listOf()
    @SerializedName("search_token") var searchToken: String? = null
    @SerializedName("has_more") private var hasMore: Boolean = false

    fun hasMore(): Boolean = hasMore
}
