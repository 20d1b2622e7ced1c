package unnamed

import java.io.Serializable

/** The items of the user's own store; its use case only passes it to its listeners. */
class MyStoreItemsResponse : Serializable
