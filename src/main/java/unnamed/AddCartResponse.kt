package unnamed

import java.io.Serializable

/** Body of a successful add-to-cart call; AddCartResult only carries it. */
class AddCartResponse : Serializable
