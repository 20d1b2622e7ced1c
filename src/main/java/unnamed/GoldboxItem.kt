package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** An item already in the user's gold box; Java reads productId as a field. */
class GoldboxItem : Serializable {
    @JvmField @SerializedName("product_id") var productId: String = ""
}

/** The items already in the user's gold box; Java reads items as a field. */
class GoldboxItemsResponse : Serializable {
    @JvmField @SerializedName("items") var items: List<GoldboxItem> = listOf()
}
