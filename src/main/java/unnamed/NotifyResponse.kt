package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Pop-up notices: the types still to show, and the texts for each type. */
data class NotifyResponse(
    @SerializedName("pending_notifies") var pendingNotifies: List<String> = listOf(),
    @SerializedName("notify_items") var notifyItems: List<NotifyItem> = listOf()
) : Serializable

data class NotifyItem(
    @SerializedName("type") var type: String = "",
    @SerializedName("title") var title: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null
) : Serializable
