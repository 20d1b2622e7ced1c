package unnamed

/** The stores tab names the Store rows of StoreListAdapter StoreInfo; one class. */
typealias StoreInfo = Store
