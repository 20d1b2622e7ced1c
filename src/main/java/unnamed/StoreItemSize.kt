package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One size of a store item with its stock. Java callers read getName()/getValue(), Kotlin ones
 * size, quantity and stock.
 */
data class StoreItemSize(
    @SerializedName("size") var size: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("value") var value: String = "",
    @SerializedName("quantity") var quantity: Int = 0,
    @SerializedName("stock") var stock: Int = 0
) : Serializable {
    fun stock(): Int = stock
}
