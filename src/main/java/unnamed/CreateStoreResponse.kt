package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Answer to creating a store; message explains a failure. */
data class CreateStoreResponse(
    @SerializedName("is_success") var isSuccess: Boolean = false,
    @SerializedName("message") var message: String? = null
) : Serializable
