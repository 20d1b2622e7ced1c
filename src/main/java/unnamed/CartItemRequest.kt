package unnamed

import java.io.Serializable

/** An item added to the cart, as the add-to-cart request sent it. */
class CartItemRequest : Serializable {
    var itemId: String = ""
    var storeId: String = ""
    var units: Int = 0
    var size: String = ""
}
