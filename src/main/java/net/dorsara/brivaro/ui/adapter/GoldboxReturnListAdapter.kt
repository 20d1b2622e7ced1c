/*
 * Shows the items of a gold box order as a list in which each row has a switch for keeping or
 * returning that product. Flipping a switch writes the choice back onto the item as `returned` and
 * reports the item to the listener. Assigning a new `data` list redraws every row. When a row is
 * bound, the item is stored in its switch's tag, so the shared change handler knows which item the
 * toggled switch belongs to.
 */
package net.dorsara.brivaro.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import net.dorsara.brivaro.R
import unnamed.CardFormatter
import unnamed.GoldBoxOrderItem
import unnamed.GoldboxReturnItemBinding
import unnamed.ImageLoader

class GoldboxReturnListAdapter(
        private val context: Context,
        private val listener: OnItemCheckedListener)
    : RecyclerView.Adapter<GoldboxReturnListAdapter.GoldboxItemViewHolder>() {

    /**
     * Every assignment, even of the same list, triggers a full rebind through
     * notifyDataSetChanged; changing fields of items already in the list does not.
     */
    var data: List<GoldBoxOrderItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Receives the item right after its `returned` flag has been changed from the row's switch.
     */
    interface OnItemCheckedListener {
        fun onItemChanged(item: GoldBoxOrderItem)
    }

    override fun onBindViewHolder(viewHolder: GoldboxItemViewHolder, position: Int) {
        viewHolder.bind(data[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): GoldboxItemViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val binding = GoldboxReturnItemBinding.inflate(inflater, viewGroup, false)
        return GoldboxItemViewHolder(binding)
    }

    override fun getItemCount() = data.size

    inner class GoldboxItemViewHolder(
            private val binding: GoldboxReturnItemBinding)
        : RecyclerView.ViewHolder(binding.root),  CompoundButton.OnCheckedChangeListener {

        fun bind(item: GoldBoxOrderItem) {
            ImageLoader.load(item.imageUrl, binding.productImage)

            // Status is matched case-insensitively; any value other than success or fail shows an
            // empty status text.
            if (item.status.equals("success", ignoreCase = true)) {
                binding.statusText.text = item.message
                binding.statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.z_green))
            } else if (item.status.equals("fail", ignoreCase = true)) {
                binding.statusText.text = item.message
                binding.statusText.setTextColor(ContextCompat.getColor(itemView.context, R.color.error_red))
            } else {
                binding.statusText.text = ""
            }

            binding.titleText.text = item.title
            binding.skuText.text = item.sku

            // For example, originalPrice 30 and price 25 give a difference of 5, so 30 is shown
            // struck through; equal prices hide the original price.
            val priceDiff = item.originalPrice - item.price
            if (priceDiff > 0) {
                binding.originalPriceText.apply {
                    visibility = View.VISIBLE
                    text = CardFormatter.formatPrice(item.originalPrice)
                }
                CardFormatter.strikeThrough(binding.originalPriceText)
            } else {
                binding.originalPriceText.visibility = View.GONE
            }

            binding.priceText.text = CardFormatter.formatPrice(item.price)

            val isChecked = !item.returned
            binding.keepSwitch.apply {
                // The listener is removed before setting isChecked so that rebinding a recycled
                // row does not fire onCheckedChanged and report a change the user never made.
                setOnCheckedChangeListener(null)
                this.isChecked = isChecked
                setOnCheckedChangeListener(this@GoldboxItemViewHolder)
            }

            // The switch is on for keep, the inverse of `returned`.
            if (isChecked) { //keep product
                binding.keepLabel.text = context.getString(R.string.gbOrderDetailActivity_keep)
            } else { // return product
                binding.keepLabel.text = context.getString(R.string.gbOrderDetailActivity_return)
            }

            // The tag is replaced on every bind so that it always points to the item this row
            // currently shows.
            binding.keepSwitch.tag = item
        }

        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
            val item = button?.tag
            if (item != null && item is GoldBoxOrderItem) {
                // The item is updated in place, so the adapter's list reflects the user's choice
                // without a new assignment to `data`.
                item.returned = !binding.keepSwitch.isChecked
                listener.onItemChanged(item)
            }
        }
    }
}
