/*
 * Shows ReturnHistory records as tappable rows that hold a date and either refund amounts or a
 * cancellation message, and reports the tapped record to an ItemCallback. The constructor's
 * listener is handed to each holder, which registers one click handler on its container. bind
 * stores the current record in that container's tag, so a click reports the record the row shows
 * now, even after recycling. Assigning data goes through ReturnHistoryChangeNotifier, which
 * rebinds every row.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.dorsara.brivaro.util.ItemCallback
import net.dorsara.brivaro.util.TimeUtils
import unnamed.CardFormatter
import unnamed.ReturnHistory
import unnamed.ReturnHistoryBinding

class ReturnHistoryAdapter(
    private val itemClickListener: ItemCallback<ReturnHistory>
) : RecyclerView.Adapter<ReturnHistoryAdapter.ReturnHistoryViewHolder>() {

    var data: List<ReturnHistory> by ReturnHistoryChangeNotifier(listOf(), this)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReturnHistoryViewHolder {
        val itemBinding = ReturnHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ReturnHistoryViewHolder(itemBinding, itemClickListener)
    }

    override fun onBindViewHolder(holder: ReturnHistoryViewHolder, position: Int) {
        holder.bind(data[position], position)
    }

    override fun getItemCount(): Int = data.size

    inner class ReturnHistoryViewHolder(
        viewBinding: ReturnHistoryBinding,
        itemClickListener: ItemCallback<ReturnHistory>
    ) :
        RecyclerView.ViewHolder(viewBinding.root) {
        private val binding = viewBinding

        init {
            // The listener is attached once, when the holder is created, not on each bind; the
            // record it reports comes from the tag.
            viewBinding.container.setOnClickListener { view ->
                dispatchClick(itemClickListener, view)
            }
        }

        // The bound item travels on the container's tag.
        private fun dispatchClick(itemClickListener: ItemCallback<ReturnHistory>, view: View) {
            // A missing tag, or one that is not a ReturnHistory, makes the click do nothing.
            val item = view.tag as? ReturnHistory
            if (item !== null) {
                itemClickListener.onItemClick(item)
            }
        }

        fun bind(returnHistory: ReturnHistory, position: Int) {
            // Must be set on every bind; dispatchClick reads this value back when the row is
            // tapped.
            binding.container.tag = returnHistory

            // The record's date goes to TimeUtils with a month/day/year pattern.
            binding.dateText.text = TimeUtils.formatTimestamp(returnHistory.date, "MM/dd/yyyy")

            // A cancelled return hides both refund rows and shows only its message. Otherwise the
            // message is hidden, and each refund row decides on its own whether to show.
            if (returnHistory.isCancelled) {
                binding.refundRow.visibility = View.GONE
                binding.refundBlingsRow.visibility = View.GONE

                binding.messageText.visibility = View.VISIBLE
                binding.messageText.text = returnHistory.message
            } else {
                val refund = returnHistory.fRefund
                // Only a positive refund shows the row. For example, 0 hides it and 12 shows it
                // formatted.
                if (refund > 0) {
                    binding.refundRow.visibility = View.VISIBLE
                    binding.refundText.text = CardFormatter.formatPrice(refund)
                } else {
                    binding.refundRow.visibility = View.GONE
                }

                val refundBlings = returnHistory.fRefundBlings
                // The blings refund follows the same rule: zero or below removes the row.
                if (refundBlings > 0) {
                    binding.refundBlingsRow.visibility = View.VISIBLE
                    binding.refundBlingsText.text = CardFormatter.formatPrice(refundBlings)
                } else {
                    binding.refundBlingsRow.visibility = View.GONE
                }

                binding.messageText.visibility = View.GONE
            }
        }
    }
}
