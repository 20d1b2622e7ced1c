package unnamed

import java.io.Serializable

/** One page of a user's posts; page is set by the client from the request. */
class UserPostsResponse : Serializable {
    var page: Int = 0
    @SerializedName("posts") var items: List<CommunityPostItem> = listOf()
    @SerializedName("has_more") var hasMore: Boolean = false
}
