package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One page of the brand search, with search suggestions. */
class BrandSearchResult : Serializable {
    @SerializedName("brands") var brands: List<BrandModel> = listOf()
    @SerializedName("suggestions") var suggestions: List<String> = listOf()
    @SerializedName("has_more") private var hasMore: Boolean = false

    fun hasMore(): Boolean = hasMore
}
