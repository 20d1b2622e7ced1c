package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A user found by the people search. */
data class SearchUser(
    @SerializedName(value = "_id", alternate = ["id"]) var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("is_official") var isOfficial: Boolean = false,
    @SerializedName("plan") var plan: Plan? = null
) : Serializable
