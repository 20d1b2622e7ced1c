package unnamed

/** The own store's items: the post editor's item chooser reads them as StoreItemsData, the rearrange screen as its items. */
typealias MyStoreItemsResponse = net.dorsara.brivaro.model.StoreItemsData
