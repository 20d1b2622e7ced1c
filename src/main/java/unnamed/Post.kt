package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An updated community post; only its type code is read. */
data class Post(
    @SerializedName("type") var type: Int? = null
) : Serializable
