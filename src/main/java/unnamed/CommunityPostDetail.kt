package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A community post as its detail screen shows it. */
class CommunityPostDetail : Serializable {
    @SerializedName("user") var user: CommunityUser = CommunityUser()
    @SerializedName("owner") var owner: Owner? = null
    @SerializedName("is_followed") var isFollowed: Boolean = false
    @SerializedName("items") var items: List<PostItem> = listOf()
    @SerializedName("comment_count") var commentCount: Int = 0
    @SerializedName("title") var title: String? = null
    @SerializedName("description") var description: String? = null
    @SerializedName("is_like") var isLiked: Boolean = false
    @SerializedName("likes") var likeCount: Int = 0
    @SerializedName("media") var media: List<Media> = listOf()

    /** A photo or video of the post; type is its MIME type, e.g. "video/mp4". */
    data class Media(
        @SerializedName("url") var url: String = "",
        @SerializedName("type") var type: String = "",
        @SerializedName("thumbnail_url") var thumbnailUrl: String = ""
    ) : Serializable

    /** The store whose items the post links. */
    data class Owner(@SerializedName("owner_id") var ownerId: String? = null) : Serializable
}
