package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One page of replies to a community comment. */
class CommentRepliesResponse : Serializable {
    @SerializedName("comment_id") var commentId: String = ""
    @SerializedName("replies") var replies: List<Reply> = listOf()
    @SerializedName("has_more") var hasMoreReplies: Boolean = false
}
