package unnamed

import java.io.Serializable

/** A page of a post's comments; its use case only passes it to its listeners. */
class CommunityCommentsResponse : Serializable {
    @SerializedName("comments") var comments: ArrayList<Comment> = arrayListOf()
}

/** PostViewModel keeps the comments page under this name. */
typealias PostListResponse = CommunityCommentsResponse
