package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A store in a sales ranking. */
data class RankedUser(
    @SerializedName("user_id") var userId: String = "",
    @SerializedName("name") var name: String? = null,
    @SerializedName("alternate_name") var alternateName: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("plan") var plan: Plan? = null,
    @SerializedName("user") var user: User? = null
) : Serializable
