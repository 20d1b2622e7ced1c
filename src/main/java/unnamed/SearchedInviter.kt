package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A user found when searching for the person who invited you. */
data class SearchedInviter(
    @SerializedName("user_name") var username: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("is_verified") var isVerified: Boolean = false,
    @SerializedName("plan") var plan: Plan = Plan()
) : Serializable
