package unnamed

import java.io.Serializable

/**
 * Answer to a like. position and replyPosition are set by the client from the request, so the
 * screen knows which row (and reply, -1 for none) to refresh.
 */
class LikeResponse : Serializable {
    var position: Int = -1
    var replyPosition: Int = -1
    @SerializedName("is_like") var isLiked: Boolean = false

    /** The liked comment's row; -1 (with replyPosition -1) for a like of the post itself. */
    val commentPosition: Int get() = position
}

/** PostViewModel keeps the like answer (its report action) under this name. */
typealias HideResponse = LikeResponse
