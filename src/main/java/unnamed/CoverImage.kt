package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An image with its pixel size, so lists can reserve the right height before it loads. */
data class CoverImage(
    @SerializedName("url") var url: String? = null,
    @SerializedName("width") var width: Int = 0,
    @SerializedName("height") var height: Int = 0
) : Serializable
