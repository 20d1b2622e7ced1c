/*
 * Lists orders, each row showing one picture or a grid of up to four, the date, order number, a
 * highlight marker, an optional pending-status marker and the total price. Assigning a new list to
 * data refreshes every row through OrderDataObservable. Each holder sets its row click listener
 * once in init and keeps the order and position from its latest bind, so a click reports that
 * order and position to ItemCallback.onItemChildClick.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import net.dorsara.brivaro.util.ItemCallback
import net.dorsara.brivaro.util.TimeUtils
import unnamed.CardFormatter
import unnamed.ImageLoader
import unnamed.OrderItemBinding
import unnamed.OrderResponse

class OrderAdapter(private val listener: ItemCallback<OrderResponse>)
    : RecyclerView.Adapter<OrderAdapter.OrderViewHolder>() {

    /**
     * Only reassignment triggers a refresh; changing fields of orders already in the list does
     * not.
     */
    var data by OrderDataObservable(listOf(), this)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val binding = OrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OrderViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        holder.bind(data[position], position)
    }

    inner class OrderViewHolder(private val binding: OrderItemBinding,
                                itemClickListener: ItemCallback<OrderResponse>)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Set on each bind so the click listener attached once in init reports the row's current
         * order; it stays null before the first bind, and a click then reports nothing.
         */
        private var order: OrderResponse? = null
        /**
         * This is the position passed to the last bind, not a value looked up when the click
         * happens.
         */
        private var position: Int = 0

        init {
            binding.itemContainer.setOnClickListener { view -> onItemClick(this, itemClickListener, view) }
        }

        private fun onItemClick(holder: OrderViewHolder, itemClickListener: ItemCallback<OrderResponse>, view: View) {
            val item = holder.order
            if (item != null) {
                itemClickListener.onItemChildClick(view, item, holder.position)
            }
        }

        /**
         * The else branch reads index 0, so the list must hold at least one URL. With three URLs
         * the grid shows slots 1 to 3 and clears slot 4, leaving it INVISIBLE so the grid keeps
         * its shape.
         */
        private fun bindImages(imageUrls: List<String>) {
            val n = imageUrls.size
            if (n > 1) {
                binding.imageGrid.visibility = View.VISIBLE
                binding.singleImage.visibility = View.GONE
                ImageLoader.loadImage(imageUrls[0], binding.gridImage1)
                ImageLoader.loadImage(imageUrls[1], binding.gridImage2)
                if (n > 2) {
                    ImageLoader.loadImage(imageUrls[2], binding.gridImage3)
                    binding.gridImage3.visibility = View.VISIBLE
                } else {
                    // The drawable is cleared as well as hidden, so a slot that a previous order
                    // filled on this recycled holder keeps no picture.
                    binding.gridImage3.setImageDrawable(null)
                    binding.gridImage3.visibility = View.INVISIBLE
                }
                if (n > 3) {
                    ImageLoader.loadImage(imageUrls[3], binding.gridImage4)
                    binding.gridImage4.visibility = View.VISIBLE
                } else {
                    binding.gridImage4.setImageDrawable(null)
                    binding.gridImage4.visibility = View.INVISIBLE
                }
            } else {
                binding.singleImage.visibility = View.VISIBLE
                binding.imageGrid.visibility = View.GONE
                ImageLoader.loadImage(imageUrls[0], binding.singleImage)
            }
        }

        fun bind(item: OrderResponse, pos: Int) {
            order = item
            position = pos
            bindImages(item.pictures)
            // Formats createdAt with the month/day/year pattern.
            binding.dateText.text = TimeUtils.formatTimestamp(item.createdAt, "MM/dd/yyyy")
            binding.orderNumberText.text = "#${item.orderNumber}"
            if (item.highlighted) {
                binding.highlightView.visibility = View.VISIBLE
            } else {
                binding.highlightView.visibility = View.GONE
            }
            // The pending marker shows only when showStatus is true and statusResolved is false;
            // when showStatus is false, the container and the marker are both hidden.
            if (item.showStatus) {
                binding.statusContainer.visibility = View.VISIBLE
                if (item.statusResolved) {
                    binding.statusPendingView.visibility = View.GONE
                } else {
                    binding.statusPendingView.visibility = View.VISIBLE
                }
            } else {
                binding.statusContainer.visibility = View.GONE
                binding.statusPendingView.visibility = View.GONE
            }
            binding.totalText.text = CardFormatter.formatPrice(item.totalPrice)
        }
    }

    /**
     * Every assignment to data, even of an equal list, triggers a full notifyDataSetChanged.
     */
    private class OrderDataObservable(initialValue: List<OrderResponse>,
                                      private val adapter: OrderAdapter)
        : ObservableProperty<List<OrderResponse>>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<OrderResponse>, newValue: List<OrderResponse>) {
            adapter.notifyDataSetChanged()
        }
    }
}
