/*
 * Binds PostItem cards. submitItems copies the incoming list into items and rebinds everything,
 * and each view holder fills one card from one item: image, name, expiry badges and click
 * handlers. Horizontal lists keep names to one line and vertical lists to two. A null item
 * listener makes a card tap do nothing.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.dorsara.brivaro.util.OnItemClickListener
import net.dorsara.brivaro.util.TimeUtils
import unnamed.CommPostItemBinding
import unnamed.PostItem
import unnamed.loadImage

/**
 * The store items linked in a community post, as cards (comm_post_item): image and name, with the
 * link's state when it expires (x: still open, y: the expiry label). A remove button shows only when
 * [removeClickListener] is given.
 */
class PostItemAdapter(
    private val itemClickListener: OnItemClickListener<PostItem>?,
    private val removeClickListener: OnItemClickListener<PostItem>?,
    private val isHorizontal: Boolean = false
) : RecyclerView.Adapter<PostItemAdapter.PostItemViewHolder>() {

    /**
     * This list is public and mutable, but only submitItems also notifies the adapter of changes.
     */
    val items = arrayListOf<PostItem>()

    /** Replaces the items; passing [items] itself rebinds them all. */
    fun submitItems(newItems: List<PostItem>) {
        // The copy comes first because when newItems is items itself, clear would empty the source
        // before addAll read it.
        val copy = ArrayList(newItems)
        items.clear()
        items.addAll(copy)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostItemViewHolder {
        val binding = CommPostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PostItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    inner class PostItemViewHolder(private val binding: CommPostItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: PostItem) {
            loadImage(item.imageUrl, binding.d)
            binding.g.text = item.itemName
            binding.g.setLines(if (isHorizontal) 1 else 2)
            // These views are hidden on every bind, so a recycled holder never keeps them visible.
            binding.p.visibility = View.GONE
            binding.q.visibility = View.GONE
            binding.c.visibility = View.GONE
            if (item.hasExpiry) {
                // A future expiryDate gives a positive remaining time and shows x. A current or
                // past one gives zero or less and hides x, while y shows in both cases.
                val open = TimeUtils.millisUntilTimestamp(item.expiryDate) > 0
                binding.x.visibility = if (open) View.VISIBLE else View.GONE
                binding.y.visibility = View.VISIBLE
            } else {
                binding.x.visibility = View.GONE
                binding.y.visibility = View.GONE
            }
            itemView.setOnClickListener { itemClickListener?.onItemClick(item) }
            // The remove button's visibility and listener are set on every bind, so a recycled
            // holder matches this adapter's mode.
            if (removeClickListener == null) {
                binding.f.visibility = View.GONE
            } else {
                binding.f.visibility = View.VISIBLE
                binding.f.setOnClickListener { removeClickListener.onItemClick(item) }
            }
        }
    }
}
