/*
 * Shows order detail rows in a RecyclerView with one view type. Replacing data triggers a full
 * notifyDataSetChanged, and each holder binds the name, a quantity string built from a format
 * resource, and a value formatted by CardFormatter.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import net.dorsara.brivaro.R
import unnamed.CardFormatter
import unnamed.ItemOrderDetailBinding
import unnamed.OrderDetailItem

class OrderDetailAdapter : RecyclerView.Adapter<OrderDetailAdapter.OrderDetailViewHolder>() {

  /**
   * Assigning a new list, even an equal one, redraws every row; changes made inside the current
   * list are not observed.
   */
  var data: List<OrderDetailItem>
      by Delegates.observable(emptyList()) { _, _, _ -> notifyDataSetChanged() }

  override fun onBindViewHolder(holder: OrderDetailViewHolder, position: Int) {
    holder.bind(data[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
      OrderDetailViewHolder(ItemOrderDetailBinding.inflate(
          LayoutInflater.from(parent.context), parent, false))

  override fun getItemCount() = data.size

  inner class OrderDetailViewHolder(
      private val binding: ItemOrderDetailBinding) : RecyclerView.ViewHolder(
      binding.root) {

    /**
     * Resolved once per holder on its first bind, then reused.
     */
    private val qtyFormat by lazy { itemView.context.getString(R.string.qty) }

    fun bind(orderDetailItem: OrderDetailItem) {
      binding.apply {
        nameTextView.text = orderDetailItem.name
        quantityTextView.text = String.format(qtyFormat, orderDetailItem.quantity)
        valueTextView.text = CardFormatter.format(orderDetailItem.value)
      }
    }
  }
}
