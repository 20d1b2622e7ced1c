package net.dorsara.brivaro.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.CommunityLinkItem
import unnamed.SyncPayload

/** The items a post can link: the user's store items and the tiny-boutique items by date. */
class StoreItemsData : Serializable {
    @SerializedName("store_items") var storeItems: List<CommunityLinkItem> = listOf()
    @SerializedName("tiny_items") var tinyItems: List<SyncPayload> = listOf()
    /** The store's items in their shown order, as the rearrange screen reads them (MyStoreItemsResponse). */
    @SerializedName("items") var items: List<unnamed.Product> = listOf()
}
