package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A subscription brand shown as a banner at the top of a store. */
data class SubscriptionBrand(
    @SerializedName(value = "_id", alternate = ["id"]) var id: String = "",
    @SerializedName("code") var code: String = "",
    @SerializedName("user_name") var username: String = "",
    @SerializedName("image_url") var imageUrl: String? = null
) : Serializable
