package net.dorsara.brivaro.domain.dto

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import unnamed.PickItemResponse

/** The items picked for the user's gold box ("pick for me"), each with its sizes. */
class PickedItemsResponse : Serializable {
    @SerializedName("items") var mGBPickedItems: List<PickItemResponse> = listOf()
}
