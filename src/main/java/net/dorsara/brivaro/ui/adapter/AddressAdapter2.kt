/*
 * Shows a list of AddressInfo rows in a RecyclerView and forwards edit, select and radio taps to
 * an OnAddressActionListener. Assigning data or calling updateSelectedPosition redraws every row.
 * Each bind then compares the row's absoluteAdapterPosition with selectedPosition to decide
 * whether its radio is checked. Each view holder keeps the address it last bound, so click
 * listeners set up once at creation report the current item, not the one the holder was created
 * for.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kotlin.properties.Delegates

import unnamed.AddressInfo
import unnamed.AddressItemBinding

class AddressAdapter2(
    private val callback: OnAddressActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var data: List<AddressInfo> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Adapter position of the checked row; -1 matches no position, so no radio starts checked.
     */
    private var selectedPosition = -1

    fun updateSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: AddressItemBinding = AddressItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return AddressViewHolder(binding, callback)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AddressViewHolder -> holder.bind(data[position])
        }
    }

    inner class AddressViewHolder(
        private val binding: AddressItemBinding,
        private val callback: OnAddressActionListener
    ) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        /**
         * Null until the first bind, so taps before then are dropped by the let calls below.
         */
        private var address: AddressInfo? = null

        init {
            binding.editButton.setOnClickListener {
                address?.let { callback.onAddressEdit(it) }
            }

            binding.selectButton.setOnClickListener {
                address?.let { callback.onAddressSelected(it) }
            }
        }

        fun bind(address: AddressInfo) {
            this.address = address
            binding.addressCard.setAddress(address, false)
            // Only an unchecked row gets the radio listener, so tapping the already checked radio
            // reports nothing. With selectedPosition 2, a tap on row 4 calls onAddressClicked with
            // 4.
            binding.selectRadio.isChecked = (absoluteAdapterPosition == selectedPosition)
            if (absoluteAdapterPosition == selectedPosition) {
                binding.selectRadio.setOnClickListener(null)
            } else {
                binding.selectRadio.setOnClickListener(this)
            }
        }

        override fun onClick(v: View?) {
            this.address?.let {
                callback.onAddressClicked(it, absoluteAdapterPosition)
            }
        }
    }

    interface OnAddressActionListener {
        fun onAddressEdit(address: AddressInfo)
        fun onAddressSelected(address: AddressInfo)
        fun onAddressClicked(address: AddressInfo, position: Int)
    }
}
