package net.dorsara.brivaro.model

/** The store-item picker names the link items of CommunityLinkAdapter this way; one class. */
typealias CommunityItem = unnamed.CommunityLinkItem
