/*
 * Lists OrderDetail records as expandable rows, each with a nested OrderDetailAdapter for its
 * items and a pickup checkbox, and shows a single empty-state row when the list is empty.
 * getItemCount and getItemViewType agree on that one placeholder position. onBindViewHolder binds
 * data only for order holders, so the empty list is never indexed. Tapping the checkbox hands the
 * order id held in its tag to the ItemCallback, while the checked state itself only shows or hides
 * the confirm layout.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

import androidx.recyclerview.widget.RecyclerView

import kotlin.properties.Delegates

import net.dorsara.brivaro.R
import net.dorsara.brivaro.util.ItemCallback
import net.dorsara.brivaro.util.TimeUtils

import unnamed.CardFormatter
import unnamed.OrderDetail
import unnamed.OrderEmptyBinding
import unnamed.SaleOrderItemBinding

class OrderDetailAdapter2(
    private val confirmClickListener: ItemCallback<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        const val TYPE_EMPTY = 0
        const val TYPE_ITEM = 1
    }

    var data: List<OrderDetail> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row, the placeholder: 0 orders give a count of 1, and 3
        // orders give 3.
        return if (data.isEmpty()) 1 else data.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every position gets the same type, since the list is either wholly empty or wholly
        // items.
        return if (data.isEmpty()) TYPE_EMPTY else TYPE_ITEM
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is OrderViewHolder) {
            holder.bind(data[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_EMPTY) {
            val binding = OrderEmptyBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            EmptyViewHolder(binding)
        } else {
            val binding = SaleOrderItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            OrderViewHolder(binding, confirmClickListener)
        }
    }

    inner class EmptyViewHolder(
        binding: OrderEmptyBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Text is set once at creation because the empty row carries no per-item data.
         */
        init {
            binding.title.text = itemView.context.getString(R.string.store_sale_empty_title)
            binding.message.text = itemView.context.getString(R.string.store_sale_empty_message)
        }
    }

    inner class OrderViewHolder(
        private val binding: SaleOrderItemBinding,
        confirmClickListener: ItemCallback<String>
    ) : RecyclerView.ViewHolder(binding.root), View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
        /**
         * Each holder owns its nested adapter, which bind refills whenever the holder is reused.
         */
        private val detailAdapter: OrderDetailAdapter = OrderDetailAdapter()

        init {
            binding.header.setOnClickListener(this)
            binding.itemsRecycler.adapter = detailAdapter
            binding.confirmCheckBox.setOnClickListener {
                // The tag is set by bind, so a click before binding, or a tag of another type, is
                // ignored.
                if (it.tag is String) {
                    confirmClickListener.onItemClick(it.tag as String)
                }
            }
            binding.confirmCheckBox.setOnCheckedChangeListener(this)
        }

        private fun toggle() {
            // expandArrow.isActivated doubles as the expanded flag, so toggle flips whatever
            // setExpanded last stored.
            setExpanded(!binding.expandArrow.isActivated)
        }

        private fun setExpanded(expanded: Boolean) {
            if (expanded) {
                binding.detailsLayout.visibility = View.VISIBLE
                binding.expandArrow.animate().rotation(180f).start()
                binding.expandArrow.isActivated = true
            } else {
                binding.detailsLayout.visibility = View.GONE
                binding.expandArrow.animate().rotation(0f).start()
                binding.expandArrow.isActivated = false
            }
        }

        fun bind(orderDetail: OrderDetail) {
            detailAdapter.data = orderDetail.orderDetailItemList
            binding.orderNumberText.text = orderDetail.orderNumber
            binding.totalText.text = CardFormatter.format(orderDetail.grandTotal)
            binding.dateText.text = TimeUtils.formatTimestamp(
                orderDetail.createdAt,
                "hh:mm a MM/dd/yyyy"
            )
            // Recycled holders start collapsed, whatever state their previous order was left in.
            setExpanded(false)
            binding.emailText.text = orderDetail.email
            // Setting isChecked fires onCheckedChanged when the value changes, which syncs
            // confirmLayout. The tag is assigned afterwards and is read only by the click
            // listener.
            binding.confirmCheckBox.isChecked = orderDetail.hasPickedUp
            binding.confirmCheckBox.tag = orderDetail.orderId
        }

        override fun onClick(v: View?) {
            toggle()
        }

        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
            if (binding.confirmCheckBox.isChecked) {
                binding.confirmLayout.visibility = View.VISIBLE
            } else {
                binding.confirmLayout.visibility = View.GONE
            }
        }
    }
}
