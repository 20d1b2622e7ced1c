package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The author shown on a community post card. */
data class PostAuthor(
    @SerializedName(value = "_id", alternate = ["id"]) var id: String? = null,
    @SerializedName("user_name") var username: String? = null,
    @SerializedName("avatar_url") var avatarUrl: String? = null
) : Serializable
