package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The author of a community post, as the post detail screen shows it. */
data class CommunityUser(
    @SerializedName("user_id") var userId: String? = null,
    @SerializedName("user_name") var userName: String? = null,
    @SerializedName("nickname") var nickname: String? = null,
    @SerializedName("avatar_url") var avatarUrl: String? = null
) : Serializable
