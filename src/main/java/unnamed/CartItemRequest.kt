package unnamed

import java.io.Serializable

/** An item as it was added to the cart: AddToCartUseCase builds it from its request. */
class CartItemRequest : Serializable {
    var itemId: String? = null
    var storeId: String? = null
    var size: String? = null
    var units: Int = 0
}
