package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Answer to saving a community post draft; code is the post type. */
data class SavePostResponse(
    @SerializedName("code") var code: Int? = null
) : Serializable

/** PostViewModel keeps the save-post answer under this name. */
typealias CommentResponse = SavePostResponse
