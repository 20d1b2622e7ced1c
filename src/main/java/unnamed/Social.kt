package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A linked social account; tag names the provider for the disconnect button. */
data class Social(
    @SerializedName("email") var email: String? = null,
    @SerializedName("tag") var tag: String? = null
) : Serializable
