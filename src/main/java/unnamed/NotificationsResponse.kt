package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The user's notifications; read as a property by one use case and as notifications() by another. */
class NotificationsResponse : Serializable {
    @SerializedName("notifications") var notifications: List<NotificationInfo> = listOf()

    fun notifications(): List<NotificationInfo> = notifications
}
