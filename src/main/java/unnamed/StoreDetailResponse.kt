package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One page of a store's latest items and posts. */
data class StoreDetailResponse(
    @SerializedName("page") var page: Int = 1,
    @SerializedName("has_more") var hasMore: Boolean = false,
    @SerializedName("items") var items: List<LatestItem> = listOf()
) : Serializable
