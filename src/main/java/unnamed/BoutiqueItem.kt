package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A store found by the boutique search, with its owner. */
data class BoutiqueItem(
    @SerializedName("name") var name: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("user") var user: User = User()
) : Serializable
