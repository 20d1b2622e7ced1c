package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One notification. type is a numeric code (3001 new, 4001 plan upgrade, 5001 reminder, ...);
 * key is what the tap opens. The notifications screen names the same class NotificationItem.
 */
data class NotificationInfo(
    @SerializedName(value = "_id", alternate = ["id"]) var id: String = "",
    @SerializedName("type") var type: Int = 0,
    @SerializedName("key") var key: String = "",
    @SerializedName("message") var message: String = "",
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("timestamp") var timestamp: Long = 0L,
    @SerializedName("is_read") var isRead: Boolean = false
) : Serializable

typealias NotificationItem = NotificationInfo
