/*
 * Keeps a reference to the list passed to setCommPostItems and rebinds every row on each call.
 * Each holder fills its row from one ReviewItem and forwards row and remove taps to the optional
 * callbacks.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.dorsara.brivaro.util.ItemCallback
import unnamed.CardFormatter
import unnamed.ImageLoader
import unnamed.ItemReviewSelectionBinding
import unnamed.ReviewItem

/** The picked items on the review screen: image, code, description, price and a remove button. */
class ReviewItemsAdapter(
    private val onItemClickListener: ItemCallback<ReviewItem>?,
    private val onRemoveClickListener: ItemCallback<ReviewItem>?,
    private val singleLine: Boolean = true
) : RecyclerView.Adapter<ReviewItemsAdapter.ReviewItemHolder>() {

    /**
     * Starts empty, so no rows show until setCommPostItems is called.
     */
    private var items: List<ReviewItem> = listOf()

    fun setCommPostItems(items: List<ReviewItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewItemHolder =
        ReviewItemHolder(ItemReviewSelectionBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ReviewItemHolder, position: Int) = holder.bind(items[position])

    inner class ReviewItemHolder(private val binding: ItemReviewSelectionBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ReviewItem) {
            // Only the first image is shown; a null or empty images list passes null to the
            // loader.
            ImageLoader.loadProductImage(item.images?.firstOrNull(), binding.itemImage)
            binding.codeText.text = item.code
            binding.descriptionText.text = item.description
            // singleLine is fixed per adapter, so every row gets the same limit; false leaves the
            // layout's own maxLines.
            if (singleLine) binding.descriptionText.maxLines = 1
            // price is text, and a value that does not parse as a Double, such as "12,50", reaches
            // formatPrice as null.
            binding.priceText.text = CardFormatter.formatPrice(item.price.toDoubleOrNull())
            itemView.setOnClickListener { onItemClickListener?.onItemClick(item) }
            binding.removeButton.setOnClickListener { onRemoveClickListener?.onItemClick(item) }
        }
    }
}
