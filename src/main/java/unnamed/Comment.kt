/*
 * Models a comment read from JSON by Gson, plus local fields for flagging, loaded replies, list
 * index and reply paging; toString writes the whole object, replies and user included, back to
 * JSON.
 */
package unnamed

import com.google.gson.Gson

class Comment {
    @SerializedName("is_like")
    var liked: Boolean = false
    @SerializedName("date")
    var date: String = ""
    @SerializedName("id")
    var id: String = ""
    @SerializedName("likes")
    var likes: Int = 0
    @SerializedName("replys")
    var replyCount: Int = 0

    var flagged: Boolean = false
    var replies = ArrayList<Reply>()
    @SerializedName("description")
    var description: String = ""
    @SerializedName("user")
    lateinit var mUser: User
    var index = -1
    var page = 1

    // The post detail screen's names for the same fields.
    val commentId: String get() = id
    /**
     * Reading this before mUser is assigned throws, because mUser is lateinit.
     */
    val user: User get() = mUser
    val position: Int get() = index
    var replyPage: Int
        get() = page
        set(value) { page = value }
    var hasMoreReplies: Boolean = false

    override fun toString(): String {
        val gson = Gson()

        return gson.toJson(this)
    }
}
