package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One choice offered for a cart (CartEntry.options). */
data class CartOption(
    @SerializedName("code") var code: String = ""
) : Serializable
