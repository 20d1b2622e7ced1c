/*
 * Closed set of list row kinds: a header string, a link, or a Long date.
 */
package net.dorsara.brivaro.ui.adapter

import unnamed.CommunityLinkItem

sealed class AdapterItem {
  class HeaderItem(val header: String) : AdapterItem()
  class LinkItem(val communityLinkItem: CommunityLinkItem) : AdapterItem()
  class DateItem(val date: Long) : AdapterItem()
}
