package unnamed

import java.io.Serializable

/** An item's detail as the home feed view model keeps it; nothing reads its fields yet. */
class ItemDetail : Serializable
