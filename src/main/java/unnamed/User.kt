/*
 * Gson maps this user record. The id is read from either _id or id, and fields missing from the
 * JSON keep their defaults.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A user as listed in follow lists, comments and search results. */
data class User(
    @SerializedName(value = "_id", alternate = ["id"]) var id: String = "",
    @SerializedName("name") var name: String? = null,
    @SerializedName("user_name") var username: String? = null,
    @SerializedName("avatar_url") var avatarUrl: String? = null,
    @SerializedName("cover") var cover: String? = null,
    @SerializedName("label") var label: String? = null,
    @SerializedName("primary_image") var primaryImage: String? = null,
    @SerializedName("plan") var plan: Plan? = null
) : Serializable {
    /**
     * A second name for username that reads the same property, so both always agree.
     */
    val userName: String?
        get() = username
}
