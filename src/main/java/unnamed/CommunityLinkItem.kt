package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A store item that can be linked to a community post; kept in sets, so it is a data class. */
data class CommunityLinkItem(
    @SerializedName(value = "_id", alternate = ["id"]) var id: String = "",
    @SerializedName("title") var title: String? = null,
    @SerializedName("image_url") var imageUrl: String? = null,
    @SerializedName("value") var value: Float = 0f
) : Serializable {
    /** The post editor's link list shows value as the item's price. */
    val price: Float
        get() = value

    /** The post editor's name for the item id. */
    val itemId: String
        get() = id
}

/** The post editor's link list (LinkItemAdapter) names the same class LinkItem. */
typealias LinkItem = CommunityLinkItem
