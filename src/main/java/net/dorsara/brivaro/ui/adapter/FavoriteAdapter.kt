/*
 * Lists favorite items with a product name, image, price and a price label chosen by store type.
 * Dismiss and favorite-toggle taps go to an ItemActionListener together with the row position.
 * Each view holder stores the item, its product and the position from its last bind. It uses that
 * position and the list size to choose which of six divider views to show. The list is fixed at
 * construction, and a null list gives an item count of zero.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.dorsara.brivaro.R
import unnamed.CardFormatter
import unnamed.CardRepository
import unnamed.FavoriteItem
import unnamed.FavoriteItemBinding
import unnamed.ImageLoader
import unnamed.Product
import unnamed.StoreType

class FavoriteAdapter(
    private val items: List<FavoriteItem>?,
    private val listener: ItemActionListener
) : RecyclerView.Adapter<FavoriteAdapter.FavoriteViewHolder>() {

    interface ItemActionListener {
        fun onFavoriteSelected(favoriteItem: FavoriteItem, position: Int)

        fun onFavoriteDismissed(favoriteItem: FavoriteItem, position: Int)
    }

    inner class FavoriteViewHolder(
        private val binding: FavoriteItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var favoriteItem: FavoriteItem? = null
        private var product: Product? = null
        /**
         * Captured at bind and not refreshed if rows move without being rebound, so listener
         * callbacks report the position from the last bind.
         */
        private var position: Int = 0

        init {
            binding.dismissButton.setOnClickListener { onItemClicked(it) }
            binding.favoriteToggle.setOnClickListener { onToggleClicked(it) }
        }

        private fun onItemClicked(view: View) {
            favoriteItem?.also {
                listener.onFavoriteDismissed(it, position)
            }
        }

        private fun onToggleClicked(view: View) {
            product?.also {
                // The product is marked as a favorite before the listener is told, so the listener
                // already sees isFavorite as true.
                it.isFavorite = true
            }
            favoriteItem?.also {
                listener.onFavoriteSelected(it, position)
            }
        }

        /**
         * Example with 3 items: row 0 shows only firstItemDivider; row 1 shows top, topInset and
         * middle; row 2 shows top, topInset and bottom. With 1 item, row 0 shows only
         * singleItemDivider. Hidden dividers use INVISIBLE, so they still take up layout space and
         * row height stays the same.
         */
        private fun updateDividers() {
            binding.topDivider.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
            binding.topDividerInset.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
            binding.middleDivider.visibility = if (position > 0 && position < items!!.size - 1) View.VISIBLE else View.INVISIBLE
            binding.bottomDivider.visibility = if (position > 0 && position == items!!.size - 1) View.VISIBLE else View.INVISIBLE
            binding.firstItemDivider.visibility = if (position == 0 && 1 < items!!.size) View.VISIBLE else View.INVISIBLE
            binding.singleItemDivider.visibility = if (position == 0 && 1 == items!!.size) View.VISIBLE else View.INVISIBLE
        }

        fun bind(favoriteItem: FavoriteItem, position: Int) {
            this.favoriteItem = favoriteItem
            val product = favoriteItem.product
            this.product = product
            this.position = position

            binding.productName.text = product!!.name
            binding.favoriteBadge.visibility = if (product.isFavorite) View.VISIBLE else View.INVISIBLE
            ImageLoader.load(product.imageUrl, binding.productImage)

            binding.priceText.text = CardFormatter.format(product.price)
            // Only MY_STORE and FRIEND_STORE set the label. For any other store type the label is
            // left with whatever text it already had.
            when (CardRepository.storeTypeOf(favoriteItem.storeId)) {
                StoreType.MY_STORE ->
                    binding.priceLabel.setText(R.string.itemDetailActivity_memberPrice)
                StoreType.FRIEND_STORE ->
                    binding.priceLabel.setText(R.string.itemDetailActivity_retailPrice)
                else -> {}
            }

            // Runs after position is stored, because the divider choice depends on it.
            updateDividers()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FavoriteViewHolder =
        LayoutInflater.from(viewGroup.context).let {
            val inflatedView = FavoriteItemBinding.inflate(it, viewGroup, false)
            FavoriteViewHolder(inflatedView)
        }

    override fun onBindViewHolder(viewHolder: FavoriteViewHolder, position: Int) {
        viewHolder.bind(items!!.get(position), position)
    }

    override fun getItemCount(): Int = items?.size ?: 0
}
