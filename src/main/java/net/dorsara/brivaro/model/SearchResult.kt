package net.dorsara.brivaro.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.CommunityLinkItem

/** Link items found by the store-item search. */
class SearchResult : Serializable {
    @SerializedName("items") var linkItems: List<CommunityLinkItem>? = null
}
