package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A store item linked in a community post; a link may expire. */
data class PostItem(
    @SerializedName("item_id") var itemId: String = "",
    @SerializedName("item_name") var itemName: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("category") var category: String? = null,
    @SerializedName("has_expiry") var hasExpiry: Boolean = false,
    @SerializedName("expiry_date") var expiryDate: Long = 0L
) : Serializable
