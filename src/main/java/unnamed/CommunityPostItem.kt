package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A community post as listed in feeds and on a user's post tab. The no-argument instance is used
 * as a placeholder row.
 */
data class CommunityPostItem(
    @SerializedName(value = "_id", alternate = ["id"]) var id: String = "",
    @SerializedName("title") var title: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("image") var image: CoverImage = CoverImage(),
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("price") var price: Float = 0f,
    @SerializedName("author") var author: PostAuthor = PostAuthor(),
    @SerializedName("joined") var joined: Boolean = false,
    @SerializedName("is_like") var liked: Boolean = false,
    @SerializedName("is_own_post") var isOwnPost: Boolean = false,
    @SerializedName("has_link") var hasLink: Boolean = false,
    @SerializedName("expires_at") var expiresAt: Long = 0L
) : Serializable {
    /** The community lists' name for the post id. */
    val postId: String get() = id
}
