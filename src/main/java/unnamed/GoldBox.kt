/*
 * Serializable holder for the is_show flag mapped by Gson, false by default.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GoldBox(
    @SerializedName("is_show")
    var isShow: Boolean = false
) : Serializable
