/*
 * Shows latest items where each entry becomes either a variable-height post image or a fixed item
 * image, chosen by the item's type string. Both image views live in one layout: bind hides one and
 * shows the other, sizes the post image to its cover's aspect ratio at the given column width, and
 * tags the visible view with its adapter position for the shared click listener. Replacing data
 * redraws every row.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import unnamed.ImageLoader
import unnamed.LatestItem
import unnamed.LatestItemBinding

/**
 * columnWidth is a pixel width, used both for each post image's height and for the resized image
 * request.
 */
class LatestItemsAdapter(
    private val columnWidth: Int,
    private val clickListener: View.OnClickListener
) : RecyclerView.Adapter<LatestItemsAdapter.LatestItemViewHolder>() {

    var data: List<LatestItem> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: LatestItemViewHolder, position: Int) {
        holder.apply {
            bind(position, data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LatestItemViewHolder {
        val itemBinding = LatestItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return LatestItemViewHolder(itemBinding)
    }

    override fun getItemCount() = data.size

    inner class LatestItemViewHolder(viewBinding: LatestItemBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        private val binding = viewBinding

        fun bind(position: Int, latestItem: LatestItem) {
            if (latestItem.type == "post") {
                binding.itemImageView.visibility = View.GONE
                binding.imageView.apply {
                    with(latestItem.cover) {
                        // Example: a 600x900 cover gives a ratio of 1.5, so with columnWidth 300
                        // the view becomes 450 px tall and the image is requested at 300x450.
                        val ratio = this.height.toFloat() / this.width
                        val layoutParams = layoutParams.apply {
                            height = (columnWidth * ratio).toInt()
                        }

                        // The mutated params are reassigned so the view applies the new height.
                        setLayoutParams(layoutParams)

                        url.let { url ->
                            ImageLoader.loadResizedImage(url, binding.imageView, columnWidth, layoutParams.height)
                        }
                    }

                    visibility = View.VISIBLE
                    // The tag holds the adapter position rather than the LatestItem itself.
                    tag = position
                    setOnClickListener(clickListener)
                }
            } else if (latestItem.type == "item") {
                binding.imageView.visibility = View.GONE
                binding.itemImageView.apply {
                    latestItem.cover.url.let { url -> ImageLoader.loadImage(url, binding.itemImageView) }
                    visibility = View.VISIBLE
                    tag = position
                    setOnClickListener(clickListener)
                }
            }

            // Both badges are set on every bind, whatever the type, so recycled rows never keep a
            // previous item's badges.
            binding.linkedIcon.visibility = if (latestItem.isLinkedItem) View.VISIBLE else View.GONE
            binding.preOrderBadge.visibility = if (latestItem.isPreOrder) View.VISIBLE else View.GONE
        }
    }
}
