package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The items of the user's own store; its use case only passes it to its listeners. */
class MyStoreItemsResponse : Serializable {
    /** The store's items in their shown order. */
    @SerializedName("items") var items: List<Product> = listOf()
}
