/*
 * Feeds the shipping options of a Cart to a spinner. The closed spinner shows only an option's
 * label, and the drop-down rows show the label with its price. Setting `selectedMethod` replaces
 * the private `data` list with that cart's shippingMethods, which refreshes the spinner. Both view
 * methods reuse convertView by keeping their holder in the view's tag.
 */
package net.dorsara.brivaro.ui.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import net.dorsara.brivaro.R
import unnamed.Cart
import unnamed.CardFormatter
import unnamed.Option
import unnamed.ShippingMethodItemBinding
import unnamed.SpinnerItemBinding

class ShippingMethodListAdapter(context: Context)
    : ArrayAdapter<Option>(context, R.layout.item_new_shipping_method) {

    /**
     * This list can only be changed through `selectedMethod`.
     */
    private var data: List<Option> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Setting null stores null but keeps the previous list, so the rows stay while the
     * free-shipping check in ItemViewHolder sees no cart.
     */
    var selectedMethod: Cart? = null
        set(value) {
            field = value
            value?.let {
                data = value.shippingMethods
            }
        }

    /**
     * Count and items come from `data`, so the superclass's own item list does not decide what is
     * shown.
     */
    override fun getCount(): Int = data.size

    override fun getItem(position: Int): Option = data[position]

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ItemViewHolder
        val view: View
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            val binding =
                    ShippingMethodItemBinding.inflate(inflater, parent, false)
            holder = ItemViewHolder(binding)
            // The holder is stored in the tag so that a recycled convertView hands back its holder
            // without inflating the view again.
            holder.itemView.tag = holder
            view = holder.itemView
        } else {
            view = convertView
            holder = view.tag as ItemViewHolder
        }
        // The position is passed so that bind can treat the first row specially.
        holder.bind(position, data[position])
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Logs the position on every call.
        Log.d(ShippingMethodListAdapter::class.java.simpleName, "[getView] position = $position")
        val holder: SpinnerViewHolder
        val view: View
        if (convertView == null) {
            val inflater = LayoutInflater.from(parent.context)
            val binding =
                    SpinnerItemBinding.inflate(inflater, parent, false)
            holder = SpinnerViewHolder(binding)
            holder.itemView.tag = holder
            view = holder.itemView
        } else {
            view = convertView
            holder = view.tag as SpinnerViewHolder
        }
        holder.bind(data[position])
        return view
    }

    inner class ItemViewHolder(private val binding: ShippingMethodItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        /**
         * The label is looked up lazily, once per holder.
         */
        private val freeShippingLabel: String by lazy {
            itemView.context.getString(R.string.free_shipping)
        }

        fun bind(position: Int, method: Option) {
            binding.shippingMethodName.text = method.label
            // For example, a cart with isFreeShipping true and methods [Standard, Express] shows
            // Standard as free shipping in green and Express with its formatted price in gray.
            if (position == 0 && selectedMethod?.isFreeShipping == true) {
                binding.shippingMethodPrice.text = freeShippingLabel
                binding.shippingMethodPrice.setTextColor(itemView.context.getColor(R.color.z_green))
            } else {
                binding.shippingMethodPrice.text = CardFormatter.formatPrice(method.price)
                binding.shippingMethodPrice.setTextColor(itemView.context.getColor(R.color.text_gray))
            }
        }
    }

    inner class SpinnerViewHolder(private val binding:  SpinnerItemBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(method: Option) {
            binding.methodName.text = method.label
        }
    }
}
