/*
 * A Gson-mapped entry holding an item's type, id and cover image, plus flags for linked and
 * pre-order status.
 */
package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Both flags default to false when the constructor is called without them.
 */
data class LatestItem(
    @SerializedName("type")
    var type: String
    , @SerializedName("id")
    var id: String
    , @SerializedName("cover")
    var cover: CoverImage
    , @SerializedName("is_linked_item")
    var isLinkedWithItem: Boolean = false
    , @SerializedName("is_preorder")
    var isPreOrder: Boolean = false
) {
    /** Adapters read the linked flag under this name. */
    val isLinkedItem: Boolean get() = isLinkedWithItem
}
