package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A reward or notice that an action's answer carries, shown as a bubble dialog. */
data class BubbleEvent(
    @SerializedName("type") var eventType: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("message") var message: String = ""
) : Serializable
