package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A store item linked in a community post; a link may expire. */
data class PostItem(
    @SerializedName("item_id") var itemId: String = "",
    @SerializedName("has_expiry") var hasExpiry: Boolean = false,
    @SerializedName("expiry_date") var expiryDate: Long = 0L
) : Serializable
