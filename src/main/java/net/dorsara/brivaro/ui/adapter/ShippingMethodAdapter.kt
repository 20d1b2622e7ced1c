/*
 * Lists shipping options as radio rows that show a name, either a fee or a free-shipping label,
 * and a preferred badge. The checked row is held only in selectedPosition, which the caller sets
 * through setSelectedPosition. A tap on a different row just reports the option and position to
 * the listener. The radio moves only once the caller calls setSelectedPosition. Assigning data
 * redraws all rows through ShippingMethodListObserver.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.dorsara.brivaro.R
import unnamed.CardFormatter
import unnamed.Option
import unnamed.ItemShippingMethodBinding

class ShippingMethodAdapter(
    private val listener: ShippingMethodListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface ShippingMethodListener {
        /**
         * Receives the option and position from the tapped row's last bind.
         */
        fun onMethodSelected(option: Option?, position: Int)
    }

    inner class ShippingMethodViewHolder(
        private val binding: ItemShippingMethodBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private var item: Option? = null
        private var position = 0

        init {
            binding.radioButton.setOnClickListener { onItemClicked(it) }
        }

        private fun onItemClicked(view: View) {
            // Taps on the row that is already selected are ignored and nothing is reported.
            if (position != selectedPosition) {
                listener?.onMethodSelected(item, position)
            }
        }

        fun bind(shippingMethod: Option?, position: Int) {
            item = shippingMethod
            this.position = position
            binding.methodName.text = shippingMethod?.name
            val fee = shippingMethod!!.fee
            // A fee above zero shows the formatted fee and hides the free-shipping label. A fee of
            // zero or less shows the free-shipping label instead.
            if (fee > 0) {
                binding.feeText.visibility = View.VISIBLE
                // The format string takes the fee, already formatted by CardFormatter, as its only
                // argument.
                val methodString = itemView.context.getString(R.string.shippingMethodAdapter_shppingFeeFormat)
                val methodFormattedString = String.format(methodString, CardFormatter.format(fee))
                binding.feeText.text = methodFormattedString
                binding.freeShippingLabel.visibility = View.GONE
            } else {
                binding.feeText.visibility = View.GONE
                binding.freeShippingLabel.visibility = View.VISIBLE
            }
            binding.preferredBadge.visibility = if (shippingMethod != null && shippingMethod.isPreferred) View.VISIBLE else View.GONE
            // With the default selectedPosition of -1, no row is checked.
            binding.radioButton.isChecked = position == selectedPosition
        }
    }

    var data: List<Option> by ShippingMethodListObserver(emptyList(), this)

    private fun getItem(position: Int): Option = data.get(position)

    /**
     * -1 means nothing is selected, since it never equals a row position.
     */
    private var selectedPosition = -1

    fun setSelectedPosition(newValue: Int) {
        selectedPosition = newValue
        // Redraws every row so that both the previously checked row and the newly checked row
        // update.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ShippingMethodViewHolder
        // instances.
        val addressHolder = viewHolder as ShippingMethodViewHolder
        addressHolder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LayoutInflater.from(viewGroup.context).let {
            val binding = ItemShippingMethodBinding.inflate(it, viewGroup, false)
            ShippingMethodViewHolder(binding)
        }
}
