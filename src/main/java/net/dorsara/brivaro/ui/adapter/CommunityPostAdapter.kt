/*
 * Shows community posts in a RecyclerView and passes row taps and removals back through optional
 * callbacks. Assigning mCommPostItems goes through an observable delegate that redraws the whole
 * list. onCreateViewHolder wires each holder once through setup, and bind then fills it per
 * position. bind stores the post in the row's tag and the position in the f view's tag, and the
 * click handlers read these back. A remove click reads that position, drops the post with
 * removeItem and then hands the removed post to the remove callback.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.expandTouchArea
import net.dorsara.brivaro.util.ItemCallback
import net.dorsara.brivaro.util.TimeUtils
import unnamed.CommPostItemBinding
import unnamed.CommunityPostItem
import unnamed.asPrice
import unnamed.loadImage

class CommunityPostAdapter(
    private val onItemClickListener: ItemCallback<CommunityPostItem>?,
    private val onRemoveClickListener: ItemCallback<CommunityPostItem>?,
    private val singleLine: Boolean = true,
    private val showLinkActions: Boolean = false
) :
    RecyclerView.Adapter<CommunityPostAdapter.PostViewHolder>() {

    /**
     * Every assignment, even of an equal list, triggers a full notifyDataSetChanged, so changes
     * are made by assigning a new list, as removeItem does.
     */
    var mCommPostItems: List<CommunityPostItem> by ItemsChangeObserver(this, emptyList())

    private class ItemsChangeObserver(private val adapter: CommunityPostAdapter, initialValue: List<CommunityPostItem>) :
        ObservableProperty<List<CommunityPostItem>>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<CommunityPostItem>,
            newValue: List<CommunityPostItem>
        ) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        holder.bind(mCommPostItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val binding = CommPostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PostViewHolder(binding, singleLine).apply {
            // With no remove callback this listener is null, and setup then hides the f view
            // instead of wiring it.
            val removeClickListener = if (onRemoveClickListener != null) {
                View.OnClickListener { view ->
                    val index = view.tag as? Int ?: return@OnClickListener
                    // removeItem runs first, so the list has already been redrawn without the post
                    // when the callback receives it.
                    val item = removeItem(index)
                    onRemoveClickListener.onItemClick(item)
                }
            } else {
                null
            }

            setup(onItemClickListener, removeClickListener, showLinkActions)
        }
    }

    override fun getItemCount(): Int {
        return mCommPostItems.size
    }

    /**
     * Copies the list, removes the entry and reassigns the list so the delegate refreshes the
     * view. An index outside the list throws before anything changes. For a list of three,
     * removeItem(1) returns the second post and leaves the first and third.
     */
    fun removeItem(index: Int): CommunityPostItem {
        val item = mCommPostItems[index]
        mCommPostItems = mCommPostItems.toMutableList().apply {
            removeAt(index)
        }
        return item
    }

    inner class PostViewHolder(private val binding: CommPostItemBinding, private val singleLine: Boolean) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(communityPostItem: CommunityPostItem) {
            loadImage(communityPostItem.imageUrl, binding.d)
            binding.g.text = communityPostItem.title
            binding.p.text = communityPostItem.price.asPrice

            // Own posts show q and hide c. Other posts hide q, show c only when showLinkActions is
            // set, and then get their link state applied.
            if (communityPostItem.isOwnPost) {
                binding.q.visibility = View.VISIBLE
                binding.c.visibility = View.GONE
            } else {
                binding.q.visibility = View.GONE
                if (showLinkActions) {
                    binding.q.visibility = View.GONE
                    binding.c.visibility = View.VISIBLE
                    binding.c.setTag(communityPostItem)
                }
                // This runs after c is shown, so an expired link hides c again.
                updateVisibility(communityPostItem.hasLink, communityPostItem.expiresAt)
            }

            itemView.setTag(communityPostItem)
            binding.f.setTag(absoluteAdapterPosition)
        }

        fun setup(
            onItemClickListener: ItemCallback<CommunityPostItem>?,
            onRemoveClickListener: View.OnClickListener?,
            showLinkActions: Boolean
        ) {
            if (onItemClickListener != null) {
                itemView.setOnClickListener { view ->
                    val item = view.tag as? CommunityPostItem
                    item?.let {
                        onItemClickListener.onItemClick(it)
                    }
                }
            }

            binding.c.visibility = if (showLinkActions) View.VISIBLE else View.GONE

            if (onRemoveClickListener == null) {
                binding.f.visibility = View.GONE
            } else {
                binding.f.visibility = View.VISIBLE
                binding.f.setOnClickListener(onRemoveClickListener)
                binding.f.expandTouchArea(30)
            }

            // Single-line titles stretch to the parent's end (0 is ConstraintLayout's PARENT_ID)
            // and p is shown. Two-line titles end at the start of idIvRemoveLinkItem and p is
            // hidden.
            if (singleLine) {
                binding.g.setLines(1)
                (binding.g.layoutParams as? ConstraintLayout.LayoutParams)?.endToEnd = 0
                binding.p.visibility = View.VISIBLE
            } else {
                binding.g.setLines(2)
                (binding.g.layoutParams as? ConstraintLayout.LayoutParams)?.endToStart = R.id.idIvRemoveLinkItem
                binding.p.visibility = View.GONE
            }
        }

        /**
         * When there is a link and TimeUtils.millisUntilTimestamp(expiresAt) is above zero, both x
         * and y show. An expired link hides c and x but keeps y. No link hides x and y.
         */
        private fun updateVisibility(hasLink: Boolean, expiresAt: Long) {
            if (hasLink) {
                if (TimeUtils.millisUntilTimestamp(expiresAt) > 0) {
                    binding.x.visibility = View.VISIBLE
                    binding.y.visibility = View.VISIBLE
                } else {
                    binding.c.visibility = View.GONE
                    binding.x.visibility = View.GONE
                    binding.y.visibility = View.VISIBLE
                }
            } else {
                binding.x.visibility = View.GONE
                binding.y.visibility = View.GONE
            }
        }
    }
}
