package unnamed

/** SyncPayload's items are the link items that CommunityLinkAdapter shows; one class. */
typealias SyncPayloadItem = CommunityLinkItem
