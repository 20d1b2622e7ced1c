package unnamed

import java.io.Serializable

/** Answer to picking a gold box; its use case only passes it to its listeners. */
class GoldboxResponse : Serializable
