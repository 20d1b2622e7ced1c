/*
 * Shows products under a header that counts them, built on StoreItemsAdapter with item, AR and
 * like callbacks that do nothing. Adapter position 0 is the header, and the product at list index
 * i sits at position i + 1. moveItem reorders the backing list to match a row that has moved.
 * setItemElevated raises or lowers a row's k0 view.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.dorsara.brivaro.R
import unnamed.Product
import unnamed.StoreHeaderBinding
import unnamed.StoreItemBinding

class StoreItemsAdapter3 : StoreItemsAdapter(
    storeItemsListener = object : StoreItemsAdapter.StoreItemsListener {
        override fun onItemClick(storeItem: Product, itemCount: Int) {
            // Do Nothing
        }

        override fun onARItemClick(storeItem: Product, hasLeatherMaterial: Int) {
            // Do Nothing
        }

        override fun onLikeClick(storeItem: Product, position: Int) {
            // Do Nothing
        }
    },
    false
) {

    override fun hasStoreCode(): Boolean = true

    // The move is announced first, and the list is then reordered with notifyChange false, so no
    // further refresh replaces the move. Moving from 3 to 1 takes the product at list index 2 and
    // inserts it at index 0.
    fun moveItem(fromPosition: Int, toPosition: Int) {
        notifyItemMoved(fromPosition, toPosition)
        // hasStoreCode is fixed to true here, so this offset is always 1.
        val headerPosition = if (hasStoreCode()) 1 else 0
        val newList = storeItems.toMutableList().apply {
            val product = removeAt(fromPosition - headerPosition)
            add(toPosition - headerPosition, product)
        }
        setStoreItems(newList, notifyChange = false)
    }

    fun setItemElevated(viewHolder: RecyclerView.ViewHolder?, isElevated: Boolean) {
        (viewHolder as? StoreItemViewHolder)?.setElevated(isElevated)
    }

    fun setModels(models: List<Product>) = setStoreItems(models)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                holder.setItemsCount(storeItems.size)
            }

            is StoreItemViewHolder -> {
                // Subtracts the header slot, so position 1 binds the first product.
                holder.bind(position, storeItems[position - 1], false)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View type 0 is the item count header
        return if (viewType == 0) {
            val headerBinding = StoreHeaderBinding.inflate(inflater, parent, false)
            HeaderViewHolder(headerBinding)
        } else {
            val itemBinding = StoreItemBinding.inflate(inflater, parent, false)
            StoreItemViewHolder(itemBinding).apply {
                initClickListeners(
                    storeItemsListener = storeItemsListener,
                    onARClickListener = onARClickListener,
                    onLikeClickListener = onLikeClickListener
                )
            }
        }
    }

    inner class HeaderViewHolder(private val binding: StoreHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun setItemsCount(count: Int) {
            // Counts of 0 and 1 both use the singular string.
            val isSingular = if (count <= 1) R.string.items_count_singular else R.string.items_count_plural
            binding.b.text = String.format(itemView.context.getString(isSingular), count)
        }
    }

    inner class StoreItemViewHolder(private val binding: StoreItemBinding) :
        StoreItemHolder(binding) {

        fun setElevated(isElevated: Boolean) {
            // A raised row gets a z of 20 so it draws above its neighbours; 0 puts it back flat.
            binding.k0.z = if (isElevated) 20f else 0f
        }
    }
}
