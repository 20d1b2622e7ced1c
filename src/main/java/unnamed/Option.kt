package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A shipping method offered for a cart. */
data class Option(
    @SerializedName(value = "_id", alternate = ["id"]) var id: String = "",
    @SerializedName("name") var name: String? = null,
    @SerializedName("label") var label: String? = null,
    @SerializedName("fee") var fee: Float = 0f,
    @SerializedName("price") var price: Float = 0f,
    @SerializedName("is_preferred") var isPreferred: Boolean = false
) : Serializable
