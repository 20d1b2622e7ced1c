package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Server-side app settings read at start: a new base URL (empty keeps the current one), the
 * forced and suggested app versions, and an optional notice.
 */
data class AppStatus(
    @SerializedName("url") var url: String = "",
    @SerializedName("force_version") var forceVersion: Int = 0,
    @SerializedName("update_version") var updateVersion: Int = 0,
    @SerializedName("notice") var notice: String = "",
    @SerializedName("show_popup") var showPopup: Boolean = false
) : Serializable
