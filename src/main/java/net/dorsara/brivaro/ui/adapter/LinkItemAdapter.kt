/*
 * Shows a list of link items, each with an image, title, formatted price and remove button, and
 * reports item clicks and remove clicks through two callbacks. setLinkItems stores a copy and
 * refreshes the whole list. removeLinkItem deletes from that copy in place and animates only the
 * removed row.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import net.dorsara.brivaro.ui.ActivityExtras
import unnamed.CardFormatter
import unnamed.ImageLoader
import unnamed.ItemLinkItemBinding
import unnamed.LinkItem

class LinkItemAdapter : RecyclerView.Adapter<LinkItemAdapter.LinkItemViewHolder>() {

    var mLinkItems: List<LinkItem> by Delegates.observable(emptyList()) { _ , _, _ ->
        notifyDataSetChanged()
    }
    var clickItemListener: (LinkItem) -> Unit = {}
    var clickRemoveListener: (LinkItem) -> Unit = {}

    /**
     * A read-only view of the list the adapter holds, so it reflects removals made by
     * removeLinkItem.
     */
    val linkItems: List<LinkItem> get() = mLinkItems

    // A copy, so removeLinkItem can remove from it and the caller's list stays as it was.
    fun setLinkItems(items: List<LinkItem>) { mLinkItems = ArrayList(items) }

    /**
     * The properties already generate JVM setters with these names and parameter types, so these
     * functions need other JVM names to compile.
     */
    @JvmName("assignClickItemListener")
    fun setClickItemListener(listener: (LinkItem) -> Unit) { clickItemListener = listener }

    @JvmName("assignClickRemoveListener")
    fun setClickRemoveListener(listener: (LinkItem) -> Unit) { clickRemoveListener = listener }

    override fun onBindViewHolder(holder: LinkItemAdapter.LinkItemViewHolder, position: Int) {
        holder.bind(mLinkItems[position], clickItemListener, clickRemoveListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): LinkItemAdapter.LinkItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemLinkItemBinding.inflate(inflater, parent, false)
        return LinkItemViewHolder(binding)
    }

    override fun getItemCount() = mLinkItems.size

    inner class LinkItemViewHolder(private val binding: ItemLinkItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder, so the remove button shows on every row.
            binding.idIvRemoveLinkItem.visibility = View.VISIBLE
            ActivityExtras.expandClickArea(binding.idIvRemoveLinkItem, 100)
        }

        fun bind(linkItem: LinkItem, clickItemListener: (LinkItem) -> Unit, clickRemoveMediaListener: (LinkItem) -> Unit) {
            itemView.setOnClickListener { clickItemListener(linkItem) }

            ImageLoader.loadImage(linkItem.imageUrl, binding.idIvLinkItemImage)
            binding.idTvLinkItemTitle.text = linkItem.title
            binding.idTvLinkItemPrice.text = CardFormatter.format(linkItem.price)

            binding.idIvRemoveLinkItem.setOnClickListener { clickRemoveMediaListener(linkItem) }
        }
    }

    /**
     * Edits the list in place, which the observable delegate does not see, so the removal is
     * announced with notifyItemRemoved instead of a full refresh. This relies on the list being
     * the ArrayList made by setLinkItems.
     */
    fun removeLinkItem(linkItem: LinkItem) {
        val items = mLinkItems as ArrayList<LinkItem>
        val itemPosition = items.indexOf(linkItem)
        items.removeAt(itemPosition)
        notifyItemRemoved(itemPosition)
    }
}
