/*
 * Lists OrderDetailItem entries, each with a thumbnail, name, subtitle, size, price, an optional
 * struck-through original price, and either a quantity or a result message. Assigning data goes
 * through OrderDetailChangeNotifier, which rebinds every row. bind sets each view's content or
 * visibility on every call, so a recycled row carries nothing over from its previous item.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.CardFormatter
import unnamed.ImageLoader
import unnamed.OrderDetailBinding
import unnamed.OrderDetailItem

class OrderDetailAdapter3 : RecyclerView.Adapter<OrderDetailAdapter3.OrderDetailViewHolder>() {

    var data: List<OrderDetailItem> by OrderDetailChangeNotifier(listOf(), this)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderDetailViewHolder {
        val itemBinding = OrderDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return OrderDetailViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: OrderDetailViewHolder, position: Int) {
        holder.bind(data[position], position)
    }

    override fun getItemCount(): Int = data.size

    inner class OrderDetailViewHolder(viewBinding: OrderDetailBinding) :
        RecyclerView.ViewHolder(viewBinding.root) {
        private val binding = viewBinding

        fun bind(orderDetailItem: OrderDetailItem, position: Int) {
            ImageLoader.loadThumbnail(orderDetailItem.imageUrl, binding.image)

            binding.nameText.text = orderDetailItem.name
            binding.subtitleText.text = orderDetailItem.subtitle
            binding.sizeText.text = orderDetailItem.size

            binding.priceText.text = CardFormatter.formatPrice(orderDetailItem.price)
            // The original price appears only when it is strictly higher than the price. For
            // example, price 20 with original 25 shows 25 struck through. An equal or lower value
            // hides the view with INVISIBLE, which keeps its space in the row.
            if (orderDetailItem.originalPrice > orderDetailItem.price) {
                binding.originalPriceText.visibility = View.VISIBLE
                binding.originalPriceText.text = CardFormatter.formatPrice(orderDetailItem.originalPrice)
                CardFormatter.applyStrikeThrough(binding.originalPriceText)
            } else {
                binding.originalPriceText.visibility = View.INVISIBLE
            }

            // Without a result message the quantity is shown instead.
            if (orderDetailItem.resultMessage.isEmpty()) {
                // Quantity is shown, and the message view is removed from layout with GONE.
                binding.quantityLabel.visibility = View.VISIBLE
                binding.quantityText.visibility = View.VISIBLE
                binding.quantityText.text = orderDetailItem.quantity.toString()
                binding.messageText.visibility = View.GONE
            } else {
                // The quantity label and value use INVISIBLE, not GONE, so they keep their space
                // while the message shows.
                binding.messageText.visibility = View.VISIBLE
                binding.messageText.text = orderDetailItem.resultMessage
                binding.quantityLabel.visibility = View.INVISIBLE
                binding.quantityText.visibility = View.INVISIBLE
            }
        }
    }
}
