package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Answer to publishing a community post. */
data class SubmitResult(
    @SerializedName("type") var type: Int? = null
) : Serializable
