package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Answer to removing a favourite: the id of the item that left the list. */
data class FetchResult(
    @SerializedName("item_id") var itemId: String? = null
) : Serializable
