/*
 * Lists the lines of an order in a return flow, letting the user tick each line for return and tap
 * a row. Each holder registers its click and checked-change handlers once in init and keeps a
 * reference to the bound item, which both handlers act on. bind swaps that reference. Ticking a
 * line writes isReturnChecked onto the item, enables K0, relabels b5 and notifies the listener.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.dorsara.brivaro.R
import unnamed.OrderDetailItem
import unnamed.OrderDetailItemBinding
import unnamed.applyStrikeThrough
import unnamed.asPrice
import unnamed.loadImage

class OrderDetailAdapter4(
    private val orderDetailItemList: List<OrderDetailItem>,
    private val listener: OrderItemListener?
) :
    RecyclerView.Adapter<OrderDetailAdapter4.OrderDetailViewHolder>() {

    override fun onBindViewHolder(viewHolder: OrderDetailViewHolder, position: Int) {
        viewHolder.bind(orderDetailItemList[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): OrderDetailViewHolder {
        return OrderDetailViewHolder(
            OrderDetailItemBinding.inflate(
                LayoutInflater.from(viewGroup.context),
                viewGroup,
                false
            ), listener
        )
    }

    override fun getItemCount(): Int {
        return orderDetailItemList.size
    }

    inner class OrderDetailViewHolder internal constructor(
        private val binding: OrderDetailItemBinding,
        private val listener: OrderItemListener?
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Null while nothing is bound or while bind restores the checkbox; both handlers do
         * nothing in that state.
         */
        private var orderDetailItem: OrderDetailItem? = null

        init {
            binding.K0.setOnClickListener { onRowClick() }

            binding.K1.setOnCheckedChangeListener { _, _ -> onCheckedChanged() }
        }

        private fun onRowClick() {
            orderDetailItem?.let {
                // Reports the item together with its layout position at the moment of the click.
                listener?.onItemClicked(it, getLayoutPosition())
            }
        }

        private fun onCheckedChanged() {
            orderDetailItem?.let { item ->
                binding.K0.isEnabled = binding.K1.isChecked
                item.isReturnChecked = binding.K1.isChecked
                listener?.onItemChecked(item)
                binding.b5.text = itemView.resources.getString(
                    if (binding.K1.isChecked)
                        R.string.returnOrderActivity_return
                    else
                        R.string.returnOrderActivity_swipe_to_return
                )
            }
        }

        private fun updateAmounts(orderDetailItem: OrderDetailItem) {
            // Both amounts are scaled from the line's totals to its quantity. With totalValue 30,
            // returnedValue 15, totalQuantity 3 and quantity 2, total is 20 and returned is 10.
            // The difference is positive, so Z4 shows 20 struck through and a5 shows 10.
            val total = orderDetailItem.totalValue / orderDetailItem.totalQuantity * orderDetailItem.quantity
            val returned = orderDetailItem.returnedValue / orderDetailItem.totalQuantity * orderDetailItem.quantity
            val hasReturnedItems = total - returned > 0

            if (hasReturnedItems) {
                binding.Z4.visibility = View.VISIBLE
                binding.Z4.text = total.asPrice
                binding.Z4.applyStrikeThrough()
            } else {
                binding.Z4.visibility = View.GONE
            }

            binding.a5.text = returned.asPrice
        }

        /**
         * Updates only the count and the two amounts, leaving the image, texts and checkbox as
         * they were bound.
         */
        fun bindQuantity(orderDetailItem: OrderDetailItem) {
            binding.b.text = orderDetailItem.quantity.toString()
            updateAmounts(orderDetailItem)
        }

        fun bind(orderDetailItem: OrderDetailItem) {
            // Cleared while the checkbox is restored so the change handler ignores it.
            this.orderDetailItem = null
            binding.K1.isChecked = orderDetailItem.isReturnChecked
            this.orderDetailItem = orderDetailItem
            loadImage(orderDetailItem.imageUrl, binding.c)
            binding.C2.text = orderDetailItem.name
            binding.K2.text = orderDetailItem.variant
            binding.c5.text = orderDetailItem.price.asPrice

            bindQuantity(orderDetailItem)
            // This repeats what onCheckedChanged does, because the checkbox was set above while no
            // item was held and the handler skipped it.
            binding.K0.isEnabled = binding.K1.isChecked
            binding.b5.text = itemView.resources.getString(
                if (binding.K1.isChecked)
                    R.string.returnOrderActivity_return
                else
                    R.string.returnOrderActivity_swipe_to_return
            )
        }
    }

    interface OrderItemListener {
        fun onItemClicked(orderDetailItem: OrderDetailItem, adapterPosition: Int)
        fun onItemChecked(orderDetailItem: OrderDetailItem)
    }
}
