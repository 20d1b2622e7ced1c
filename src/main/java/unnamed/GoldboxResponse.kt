package unnamed

/** Answer to picking a gold box (GET goldbox/auto-pick): the picked items with their sizes. */
typealias GoldboxResponse = net.dorsara.brivaro.domain.dto.PickedItemsResponse
