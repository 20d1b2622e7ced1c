package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Answer to marking a notification read; position is set by the client from the request. */
class NotificationReadResponse : Serializable {
    @SerializedName("unread_count") var unreadCount: Int = 0
    var position: Int = -1
}
