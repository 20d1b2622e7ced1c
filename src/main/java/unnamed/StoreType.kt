package unnamed

/** Whose store an item was seen in, which decides the price label. */
enum class StoreType {
    MY_STORE,
    FRIEND_STORE
}
