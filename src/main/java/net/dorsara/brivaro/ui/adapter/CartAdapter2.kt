/*
 * Shows cart products in a RecyclerView, where each row can open a quantity picker or a size
 * picker, toggle favorite, be removed or be clicked. The constructor flags are passed to every
 * CartViewHolder, whose init shows or hides the matching controls once. Row actions go from the
 * holder's click handlers into the one CartListeners instance the adapter owns, which the owner
 * fills through registerListeners; with no handler set, an action is dropped. Quantity and size
 * choices are written into the ProductItem before the callback fires. Assigning a new list to
 * mCartItems refreshes every row through CartDataObservable.
 */
package net.dorsara.brivaro.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import net.dorsara.brivaro.R
import net.dorsara.brivaro.util.UiUtils
import unnamed.Analytics2
import unnamed.CardFormatter
import unnamed.ItemCartProductBinding
import unnamed.ImageLoader
import unnamed.ProductItem
import unnamed.StoreItemSize

class CartAdapter2(private val allowQtyChange: Boolean = true,
                   private val allowVariationChange: Boolean = false,
                   private val allowSelection: Boolean = true,
                   private val allowRemove: Boolean = true)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only reassignment triggers the refresh in CartDataObservable; changing fields of items
     * already in the list does not, so callers assign a new list to redraw.
     */
    internal var mCartItems: List<ProductItem> by CartDataObservable(listOf(), this)
    /**
     * Shared by reference with every view holder, so listeners registered after rows exist still
     * receive their events.
     */
    private val callbacks = CartListeners()

    fun registerListeners(listenerRegFun: CartListeners.() -> Unit) {
        // Runs the lambda with callbacks as receiver, so a caller can write onRemoveItem { item,
        // pos -> ... } inside the block.
        listenerRegFun.invoke(callbacks)
    }

    override fun getItemCount(): Int = mCartItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CartViewHolder).bind(mCartItems[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vc = ItemCartProductBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CartViewHolder(callbacks, vc, allowQtyChange, allowVariationChange, allowSelection, allowRemove)
    }

    /**
     * Holds at most one handler per event: registering again replaces the previous one, and each
     * fire method does nothing while its handler is null.
     */
    class CartListeners {
        private var onRemoveItem: ((ProductItem, Int) -> Unit)? = null
        private var onFavItem: ((ProductItem) -> Unit)? = null
        private var onItemClick: ((ProductItem, Int) -> Unit)? = null
        private var onItemChangeQty: ((ProductItem) -> Unit)? = null
        private var onItemChangeVariation: ((ProductItem) -> Unit)? = null
        private var onCountDownFinish: (() -> Unit)? = null

        fun setOnCountDownFinish(onCountDownFinish: () -> Unit) {
            this.onCountDownFinish = onCountDownFinish
        }

        // The cart list registers its callbacks under these names.
        fun onRemoveItem(listener: (ProductItem, Int) -> Unit) = setOnRemoveItem(listener)
        fun onFavItem(listener: (ProductItem) -> Unit) = setOnFavItem(listener)
        fun onItemClick(listener: (ProductItem, Int) -> Unit) = setOnItemClick(listener)
        fun onItemChangeQty(listener: (ProductItem) -> Unit) = setOnItemChangeQty(listener)
        fun onItemChangeVariation(listener: (ProductItem) -> Unit) = setOnItemChangeVariation(listener)
        fun onCountDownFinish(listener: () -> Unit) = setOnCountDownFinish(listener)

        fun setOnFavItem(onFavItem: (ProductItem) -> Unit) {
            this.onFavItem = onFavItem
        }

        fun fireFavItem(cartItem: ProductItem) {
            this.onFavItem?.invoke(cartItem)
        }

        fun setOnItemChangeQty(onItemChangeQty: (ProductItem) -> Unit) {
            this.onItemChangeQty = onItemChangeQty
        }

        fun fireItemChangeQty(cartItem: ProductItem) {
            onItemChangeQty?.invoke(cartItem)
        }

        fun setOnItemChangeVariation(onItemChangeVariation: (ProductItem) -> Unit) {
            this.onItemChangeVariation = onItemChangeVariation
        }

        fun fireItemChangeVariation(cartItem: ProductItem) {
            onItemChangeVariation?.invoke(cartItem)
        }

        fun setOnItemClick(onItemClick: (ProductItem, Int) -> Unit) {
            this.onItemClick = onItemClick
        }

        fun fireItemClick(cartItem: ProductItem, position: Int) {
            onItemClick?.invoke(cartItem, position)
        }

        fun setOnRemoveItem(onRemoveItem: (ProductItem, Int) -> Unit) {
            this.onRemoveItem = onRemoveItem
        }

        fun fireRemoveItem(cartItem: ProductItem, position: Int) {
            this.onRemoveItem?.invoke(cartItem, position)
        }
    }

    /**
     * Quantity and size clicks read the item from the button's tag, so their listeners are
     * attached once here; the row, remove and favorite listeners capture the item and position and
     * are reattached in every bind.
     */
    class CartViewHolder(val listener: CartListeners,
                         private val binding: ItemCartProductBinding,
                         allowQtyChange: Boolean,
                         allowVariationChange: Boolean,
                         allowSelection: Boolean,
                         allowRemove: Boolean)
        : RecyclerView.ViewHolder(binding.root) {

        private val variationClickListener = View.OnClickListener { view -> onVariationClick(this, view) }

        private val qtyClickListener = View.OnClickListener { view -> onQtyClick(this, view) }

        init {
            if (allowQtyChange) {
                binding.quantityButton.setOnClickListener(qtyClickListener)
                binding.quantityButton.visibility = View.VISIBLE
            } else {
                binding.quantityButton.visibility = View.GONE
            }

            // With the flag off, sizeButton gets no listener, but bindSize still decides whether
            // it is visible.
            if (allowVariationChange) {
                binding.sizeButton.setOnClickListener(variationClickListener)
                binding.sizeLabel.visibility = View.VISIBLE
                binding.sizeHeader.visibility = View.VISIBLE
            } else {
                binding.sizeLabel.visibility = View.GONE
                binding.sizeHeader.visibility = View.GONE
            }

            binding.favoriteButton.visibility = if (allowSelection) View.VISIBLE else View.GONE
            binding.removeButton.visibility = if (allowRemove) View.VISIBLE else View.GONE
        }

        private fun onItemClick(holder: CartViewHolder,
                                cartItem: ProductItem,
                                position: Int,
                                view: View) {
            holder.listener.fireItemClick(cartItem, position)
        }

        /**
         * The analytics event is sent before the remove callback, and position is the one captured
         * at the last bind.
         */
        private fun onRemoveClick(cartItem: ProductItem, holder: CartViewHolder, position: Int, view: View) {
            Analytics2.trackCartItemEvent(cartItem)

            holder.listener.fireRemoveItem(cartItem, position)
        }

        /**
         * The item's flag and the button's selected state are flipped together; bind later sets
         * the button from favorite, so both stay in step.
         */
        private fun onFavClick(cartItem: ProductItem, holder: CartViewHolder, view: View) {
            cartItem.favorite = !cartItem.favorite
            view.isSelected = !view.isSelected
            holder.listener.fireFavItem(cartItem)
        }

        private fun bindStatus(cartItem: ProductItem) = cartItem.apply {
            // A case-insensitive match on "success" (for example "SUCCESS" with message "Added")
            // gives a green message; any other status with a non-empty message (for example
            // "error" with "Out of stock") gives a red one; otherwise the message area is cleared.
            if (resultStatus.compareTo("success", ignoreCase = true) == 0) {
                showMessage(false, resultMessage)
            } else if (!TextUtils.isEmpty(resultMessage)) {
                showMessage(true, resultMessage)
            } else {
                showMessage(false, null)
            }
        }

        private fun bindSize(cartItem: ProductItem) = cartItem.apply {
            // A size of "-" hides the button and skips setting its tag, so the size picker has no
            // item to read for that row.
            if (size == "-") {
                binding.sizeButton.visibility = View.GONE
            } else {
                binding.sizeButton.setTag(cartItem)
                binding.sizeButton.visibility = View.VISIBLE

                when {
                    hasUniqueSize() ->
                        binding.sizeText.setText(R.string.itemDetailActivity_uniqueSize)

                    findMatchingOption() == null ->
                        binding.sizeText.setText(R.string.itemDetailActivity_noSizesAvailable)

                    else -> {
                        // Its return value is not used; only the call itself runs before the size
                        // text is set.
                        selectedVariant()
                        binding.sizeText.text = size
                    }
                }
            }
        }

        private fun onVariationClick(holder: CartViewHolder, view: View) {
            val cartItem = view.tag as? ProductItem
            // Rows whose item has no size options, or exactly one, open no picker.
            if (cartItem != null && cartItem.sizeOptions() != null) {
                val sizeOptions = cartItem.sizeOptions()
                // A single size option leaves nothing to choose
                if (sizeOptions!!.size != 1) {
                    val sizes = cartItem.sizesWithStock()
                    val initialVal = sizes.indexOf(cartItem.size)
                    // For sizes ["S", "M", "L"] with current size "M", the picker covers indices 0
                    // to 2 with those labels and starts at 1; the chosen index comes back as
                    // newVal.
                    UiUtils.createNumberPickerDoneDialog(
                            holder.itemView.context,
                            sizes.size - 1,
                            0,
                            initialVal,
                            sizes.toTypedArray(),
                            { oldVal, newVal -> applyVariation(cartItem, sizes, holder, oldVal, newVal) }
                    )
                }
            }
        }

        private fun onQtyClick(holder: CartViewHolder, view: View) {
            val cartItem = view.tag as? ProductItem
            if (cartItem != null) {
                val matchingSize: StoreItemSize? = cartItem.findMatchingOption()
                if (matchingSize != null) {
                    // With 5 units in the cart and a stock of 3, and hasEnoughStock false, the
                    // picker starts at 3 with a range of 1 to 3.
                    val qtyMax = if (cartItem.hasEnoughStock()) cartItem.units else matchingSize.stock()
                    UiUtils.createNumberPickerDoneDialog(
                        holder.itemView.context,
                        matchingSize.stock(), 1, qtyMax, null,
                        { oldVal, newVal -> applyQtyChange(cartItem, matchingSize, holder, oldVal, newVal) }
                    )
                }
            }
        }

        private fun applyQtyChange(cartItem: ProductItem, matchingSize: StoreItemSize,
                                   holder: CartViewHolder, oldVal: Int, newVal: Int) {
            // Also apply an unchanged value when the current units exceed the stock
            if (oldVal != newVal || cartItem.units > matchingSize.stock()) {
                // The choice goes into selectedQuantity, not units, so the row's quantity text
                // stays as it is until the item is bound again.
                cartItem.selectedQuantity = newVal
                holder.listener.fireItemChangeQty(cartItem)
            }
        }

        private fun applyVariation(cartItem: ProductItem, sizes: List<String>, holder: CartViewHolder,
                                   oldVal: Int, newVal: Int) {
            // The chosen label is mapped back to an index in the item's own size list, and size is
            // then read from sizeValues at that index.
            cartItem.sizeIndex = cartItem.indexOfSize(sizes[newVal])
            cartItem.size = cartItem.sizeValues()[cartItem.sizeIndex]
            // The size text is updated here directly, because no rebind happens before the
            // callback.
            holder.binding.sizeText.text = cartItem.size
            holder.listener.fireItemChangeVariation(cartItem)
        }

        private fun showMessage(isError: Boolean, msg: String?) {
            // A null message clears the border and hides the text as INVISIBLE, which keeps the
            // row's height steady.
            if (msg == null) {
                binding.statusBorder.setImageResource(0)
                binding.statusMessage.text = ""
                binding.statusMessage.visibility = View.INVISIBLE
            } else if (isError) {
                binding.statusBorder.setImageResource(R.drawable.shape_corner_border_error)
                binding.statusMessage.text = msg
                binding.statusMessage.setTextColor(ContextCompat.getColor(itemView.context, R.color.error_red))
                binding.statusMessage.visibility = View.VISIBLE
            } else {
                binding.statusBorder.setImageResource(R.drawable.shape_corner_border_green)
                binding.statusMessage.text = msg
                binding.statusMessage.setTextColor(ContextCompat.getColor(itemView.context, R.color.z_green))
                binding.statusMessage.visibility = View.VISIBLE
            }
        }

        fun bind(cartItem: ProductItem, position: Int) {
            ImageLoader.loadImage(cartItem.thumb, binding.thumbnail)
            bindStatus(cartItem)
            binding.nameText.text = cartItem.name
            bindSize(cartItem)
            // The quantity button is disabled for items that have no stock, so no quantity picker
            // can open for them.
            binding.quantityButton.isEnabled = cartItem.hasStock()
            binding.quantityText.text = cartItem.units.toString()

            binding.favoriteButton.isSelected = cartItem.favorite

            // The struck-through original price shows only when it exceeds the discount price;
            // 40.0 against 30.0 shows it, while equal prices hide it.
            if (cartItem.originalPrice - cartItem.discountPrice > 0.0) {
                binding.originalPriceText.visibility = View.VISIBLE
                binding.originalPriceText.text = CardFormatter.formatPrice(cartItem.originalPrice)
                CardFormatter.applyStrikeThrough(binding.originalPriceText)
            } else
                binding.originalPriceText.visibility = View.GONE

            binding.priceText.text = CardFormatter.formatPrice(cartItem.discountPrice)

            binding.statusBorder.setOnClickListener { view -> onItemClick(this, cartItem, position, view) }
            // onQtyClick reads the item from this tag, so it must be set on every bind to follow
            // the recycled row.
            binding.quantityButton.tag = cartItem
            binding.removeButton.setOnClickListener { view ->
                onRemoveClick(cartItem, this, position, view)
            }
            binding.favoriteButton.setOnClickListener { view -> onFavClick(cartItem, this, view) }
        }
    }

    private class CartDataObservable(initialValue: List<ProductItem>,
                                     private val adapter: CartAdapter2)
        : ObservableProperty<List<ProductItem>>(initialValue) {

        /**
         * Every assignment, even of an equal list, redraws every row; no per-item change
         * notifications are sent.
         */
        override fun afterChange(property: KProperty<*>, oldValue: List<ProductItem>, newValue: List<ProductItem>) {
            adapter.notifyDataSetChanged()
        }
    }
}
