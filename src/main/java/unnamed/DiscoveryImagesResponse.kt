/*
 * Holds one page of discovery images with their total count. hasMore is read only through
 * hasMoreItems and stays false when the answer omits it.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One page of a brand's discovery images. */
class DiscoveryImagesResponse : Serializable {
    @SerializedName("items") var items: List<BrandModel> = listOf()
    @SerializedName("total_count") var totalCount: Int = 0
    @SerializedName("has_more") private var hasMore: Boolean = false

    fun hasMoreItems(): Boolean = hasMore
}
