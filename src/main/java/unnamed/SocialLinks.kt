package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The social accounts linked to the signed-in user, one per provider; null when not linked. */
data class SocialLinks(
    @SerializedName("google") var google: Social? = null,
    @SerializedName("apple") var apple: Social? = null,
    @SerializedName("facebook") var facebook: Social? = null
) : Serializable
