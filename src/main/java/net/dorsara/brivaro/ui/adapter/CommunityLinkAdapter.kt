/*
 * Flattens sections of community links into one RecyclerView list of header, date and link rows
 * held in a single ArrayList. Callers append sections with addLinkItems or addGroupedLinkItems and
 * empty the list with clearItems; none of these notifies the RecyclerView, so the caller must.
 * getItemViewType maps each row to 0, 1 or 2, onCreateViewHolder builds the matching holder, and
 * onBindViewHolder casts the row back by holder type. Link rows show as selected when they are in
 * the selectedLinkItems set passed in, and clicks go to itemClickListener.
 */
package net.dorsara.brivaro.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.dorsara.brivaro.util.TimeUtils
import unnamed.CardFormatter
import unnamed.CommunityLinkItem
import unnamed.ImageLoader
import unnamed.ItemCommunityHeaderBinding
import unnamed.ItemCommunityLinkBinding
import unnamed.ItemDateBinding
import unnamed.SyncPayload

class CommunityLinkAdapter(val selectedLinkItems: Set<CommunityLinkItem>) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Rows in display order; an index here is the adapter position.
   */
  private val items: ArrayList<AdapterItem> = arrayListOf()
  var itemClickListener: (CommunityLinkItem) -> Unit = { _ -> }
  /**
   * Rebuilt on each read by dropping header and date rows, so it holds only links in display
   * order; the logged size counts all rows.
   */
  val allLinkItems: List<CommunityLinkItem>
    get () {
      Log.d("getAllLinkItems", "flatLinkItems.size = ${items.size}")
      return items.filterIsInstance<AdapterItem.LinkItem>()
        .map { it.communityLinkItem }
    }

  fun addLinkItems(header: String, linkItems: List<CommunityLinkItem>) {
    items.add(AdapterItem.HeaderItem(header))
    linkItems.forEach {
      items.add(AdapterItem.LinkItem(it))
    }
  }

  /**
   * Each payload adds a date row followed by its links; two payloads with 3 and 1 items give 1
   * header + 2 dates + 4 links = 7 rows.
   */
  fun addGroupedLinkItems(header: String, groups: List<SyncPayload>) {
    items.add(AdapterItem.HeaderItem(header))
    groups.forEach { g ->
      items.add(AdapterItem.DateItem(g.date))
      g.items.forEach { el ->
        items.add(AdapterItem.LinkItem(el))
      }
    }
  }

  fun clearItems() {
    items.clear()
  }

  override fun getItemCount() = items.size

  /**
   * These codes must match the branches in onCreateViewHolder and isSectionPosition.
   */
  override fun getItemViewType(position: Int) = when (items[position]) {
    is AdapterItem.HeaderItem -> 0
    is AdapterItem.DateItem -> 1
    is AdapterItem.LinkItem -> 2
  }

  fun isSectionPosition(position: Int) = when (getItemViewType(position)) {
    0, 1 -> true
    else -> false
  }

  /**
   * The holder type decides the cast, which holds only if the holder was created for this
   * position's view type.
   */
  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    when (holder) {
      is HeaderViewHolder -> {
        (items[position] as AdapterItem.HeaderItem).apply {
          holder.bindHeader(header)
        }
      }
      is DateViewHolder -> {
        (items[position] as AdapterItem.DateItem).apply {
          holder.bindDate(this@apply.date)
        }
      }
      is LinkItemViewHolder -> {
        (items[position] as AdapterItem.LinkItem).apply {
          holder.bindLinkItem(
            communityLinkItem = this@apply.communityLinkItem,
            position = position,
            clickListener = itemClickListener
          )
        }
      }
      else -> {
        throw IllegalArgumentException("Invalid ViewHolder")
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return when (viewType) {
      0 -> {
        val binding = ItemCommunityHeaderBinding.inflate(inflater, parent, false)
        HeaderViewHolder(binding)
      }
      1 -> {
        val binding = ItemDateBinding.inflate(inflater, parent, false)
        DateViewHolder(binding)
      }
      2 -> {
        val binding = ItemCommunityLinkBinding.inflate(inflater, parent, false)
        LinkItemViewHolder(binding)
      }
      else -> {
        throw IllegalArgumentException("Invalid view type")
      }
    }
  }

  inner class HeaderViewHolder(private val binding: ItemCommunityHeaderBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindHeader(header: String) {
      binding.headerTextView.text = header
    }
  }

  inner class DateViewHolder(private val binding: ItemDateBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindDate(date: Long) {
      // Formats the Long with the pattern MMM dd, yyyy, giving a short month name, the day and the
      // year.
      binding.dateTextView.text = TimeUtils.formatTimestamp(date, "MMM dd, yyyy").toString()
    }
  }

  inner class LinkItemViewHolder(private val binding: ItemCommunityLinkBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindLinkItem(
      communityLinkItem: CommunityLinkItem,
      position: Int,
      clickListener: (CommunityLinkItem) -> Unit
    ) {
      binding.apply {
        ImageLoader.loadImage(communityLinkItem.imageUrl, linkImageView)
        linkTitleTextView.text = communityLinkItem.title
        linkValueTextView.text = CardFormatter.format(communityLinkItem.value)
      }

      // Selection is read from the shared set on every bind; membership depends on
      // CommunityLinkItem equality.
      itemView.isSelected = selectedLinkItems.contains(communityLinkItem)
      // The listener may change the selection, so every row is redrawn afterwards
      itemView.setOnClickListener {
        clickListener.invoke(communityLinkItem)
        notifyDataSetChanged()
      }
    }
  }

  companion object
}
