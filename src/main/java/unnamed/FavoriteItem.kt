package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A favourited store item and the store it was favourited in. */
data class FavoriteItem(
    @SerializedName("store_id") var storeId: String = "",
    @SerializedName("item") var item: Product = Product()
) : Serializable {
    /** The adapter names the item product. */
    val product: Product
        get() = item
}
