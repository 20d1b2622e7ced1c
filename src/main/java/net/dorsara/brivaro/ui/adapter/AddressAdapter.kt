/*
 * Shows a list of addresses in a RecyclerView and passes select and delete taps on each row to an
 * AddressActionListener. Each view holder keeps the address it was last bound to, so its click
 * handlers can report that address. Assigning a new list to data goes through AddressListObserver,
 * which redraws every row.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.AddressInfo
import unnamed.AddressItemBinding

class AddressAdapter(
    private val callback: AddressActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class AddressViewHolder(
        private val binding: AddressItemBinding,
        private val callback: AddressActionListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until bind runs, so taps on a row that was never bound report nothing to the
         * callback.
         */
        private var address: AddressInfo? = null

        init {
            binding.selectButton.setOnClickListener { onSelectClicked(it) }
            binding.deleteButton.setOnClickListener { onDeleteClicked(it) }
        }

        private fun onSelectClicked(view: View) {
            address?.also {
                // absoluteAdapterPosition is read when the tap happens, so it gives the row's
                // current place rather than the position it had when it was bound.
                callback.onAddressSelected(it, absoluteAdapterPosition)
            }
            // The actions view is hidden even when no address is bound.
            binding.actionsView.hide()
        }

        private fun onDeleteClicked(view: View) {
            address?.also {
                callback.onAddressDeleted(it)
            }
        }

        fun bind(address: AddressInfo) {
            this.address = address
            binding.addressView.setAddress(address, true)
        }
    }

    // <editor-fold desc="ADAPTER">
    var data: List<AddressInfo> by AddressListObserver(emptyList(), this)

    override fun getItemCount(): Int =
        data.size

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates AddressViewHolder instances.
        val addressHolder = viewHolder as AddressAdapter.AddressViewHolder
        addressHolder.bind(data[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LayoutInflater.from(viewGroup.context).let {
            val binding = AddressItemBinding.inflate(it, viewGroup, false)
            AddressViewHolder(binding, callback)
        }
    // </editor-fold>

    // <editor-fold desc="CALLBACKS">
    interface AddressActionListener {
        /**
         * position is the row's absolute adapter position at the moment of the tap.
         */
        fun onAddressSelected(address: AddressInfo, position: Int)
        fun onAddressDeleted(address: AddressInfo)
    }
    // </editor-fold>
}
