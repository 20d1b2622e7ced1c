package unnamed

import java.io.Serializable

/** Answer to adding an item to the cart; the use case passes it to its listeners and the session store. */
class AddToCartResponse : Serializable
