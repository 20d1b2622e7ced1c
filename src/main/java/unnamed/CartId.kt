package unnamed

import java.io.Serializable

/** The blings available to the user; its use case only passes it to its listeners. */
class CartId : Serializable
