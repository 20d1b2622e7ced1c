/*
 * Lists return orders, each row showing one picture or a grid of up to four, the date, order
 * number, status and the two refund strings. Assigning a new list to data refreshes every row
 * through ReturnDataObservable. Each holder sets its click listener once in init and reports the
 * return order from its latest bind to ItemCallback.onItemChanged.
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
import unnamed.ImageLoader
import unnamed.ReturnOrderItemBinding
import unnamed.ReturnOrderResponse

class ReturnOrderAdapter(private val listener: ItemCallback<ReturnOrderResponse>)
    : RecyclerView.Adapter<ReturnOrderAdapter.ReturnOrderViewHolder>() {

    /**
     * Only reassignment triggers the refresh; changing fields of items already in the list does
     * not.
     */
    var data by ReturnDataObservable(listOf(), this)

    override fun getItemCount() = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReturnOrderViewHolder {
        val binding = ReturnOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReturnOrderViewHolder(binding, listener)
    }

    override fun onBindViewHolder(holder: ReturnOrderViewHolder, position: Int) {
        holder.bind(data[position])
    }

    inner class ReturnOrderViewHolder(private val binding: ReturnOrderItemBinding,
                                      itemClickListener: ItemCallback<ReturnOrderResponse>)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * Filled on each bind so the click listener set once in init reports the current item; it
         * is null before the first bind, and a click then reports nothing.
         */
        private var returnOrder: ReturnOrderResponse? = null

        init {
            binding.itemContainer.setOnClickListener { view -> onItemClick(this, itemClickListener, view) }
        }

        private fun onItemClick(holder: ReturnOrderViewHolder, itemClickListener: ItemCallback<ReturnOrderResponse>, view: View) {
            val item = holder.returnOrder
            if (item != null) {
                // layoutPosition is read at click time, so it reflects the row's current place in
                // the layout rather than the position of the last bind.
                itemClickListener.onItemChanged(item, holder.layoutPosition)
            }
        }

        /**
         * The else branch reads index 0, so the list must hold at least one URL. With two URLs
         * only grid slots 1 and 2 are loaded, and slots 3 and 4 become INVISIBLE so the grid keeps
         * its size.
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
                    if (n > 3) {
                        ImageLoader.loadImage(imageUrls[3], binding.gridImage4)
                    }
                }
                // Slots 3 and 4 are only hidden when unused; their drawables are not cleared.
                binding.gridImage3.visibility = if (n > 2) View.VISIBLE else View.INVISIBLE
                binding.gridImage4.visibility = if (n > 3) View.VISIBLE else View.INVISIBLE
            } else {
                binding.singleImage.visibility = View.VISIBLE
                binding.imageGrid.visibility = View.GONE
                ImageLoader.loadImage(imageUrls[0], binding.singleImage)
            }
        }

        fun bind(item: ReturnOrderResponse) {
            returnOrder = item
            bindImages(item.pictures)
            binding.dateText.text = TimeUtils.formatTimestamp(item.createdAt, "MM/dd/yyyy")
            binding.orderNumberText.text = "#${item.orderNumber}"
            // status and the refund values are shown as strings taken directly from the response,
            // without formatting.
            binding.statusText.text = item.status
            binding.refundBlingsText.text = item.refundBlings
            binding.refundAmountText.text = item.refundAmount
        }
    }

    private class ReturnDataObservable(initialValue: List<ReturnOrderResponse>,
                                       private val adapter: ReturnOrderAdapter)
        : ObservableProperty<List<ReturnOrderResponse>>(initialValue) {

        override fun afterChange(property: KProperty<*>,
                                 oldValue: List<ReturnOrderResponse>,
                                 newValue: List<ReturnOrderResponse>) {
            // Every assignment redraws all rows; no per-item change notifications are sent.
            adapter.notifyDataSetChanged()
        }
    }
}
