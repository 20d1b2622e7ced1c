package unnamed

import com.google.gson.annotations.SerializedName

/** A message the web view sends to the app: an action name and an optional value. */
data class WebAppMessage(
    @SerializedName("action") var action: String? = null,
    @SerializedName("value") var value: String? = null
)
