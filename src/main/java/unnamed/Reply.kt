/*
 * Gson model of a reply, with is_like read into liked; every field has a default, so a missing key
 * leaves it empty, false or zero.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/** A reply to a community comment. */
class Reply {
    @SerializedName("id") var id: String = ""
    @SerializedName("date") var date: String = ""
    @SerializedName("description") var description: String = ""
    @SerializedName("is_like") var liked: Boolean = false
    @SerializedName("likes") var likes: Int = 0
    @SerializedName("user") var user: User = User()
}
