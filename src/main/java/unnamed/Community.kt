package unnamed

import java.io.Serializable

/** One page of the community feed; page is set by the client from the request. */
class Community : Serializable {
    var page: Int = 0
    @SerializedName("posts") var posts: List<CommunityPostItem> = listOf()
    @SerializedName("has_next_page") var hasNextPage: Boolean = false
}
