/*
 * Lists return detail items in a RecyclerView. Assigning data refreshes every row. Each row shows
 * a thumbnail, name, description, type and a price run through CardFormatter.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import unnamed.CardFormatter
import unnamed.ImageLoader
import unnamed.ItemReturnDetailBinding
import unnamed.ReturnDetailItem

class ReturnDetailAdapter : RecyclerView.Adapter<ReturnDetailAdapter.ReturnDetailViewHolder>() {

    /**
     * Each assignment calls notifyDataSetChanged, even when the new list equals the old one.
     */
    var data: List<ReturnDetailItem> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: ReturnDetailViewHolder, position: Int) {
        viewHolder.bind(data[position])
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ReturnDetailViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        val itemBinding = ItemReturnDetailBinding.inflate(inflater, viewGroup, false)
        return ReturnDetailViewHolder(itemBinding)
    }

    override fun getItemCount(): Int = data.size

    inner class ReturnDetailViewHolder(private val binding: ItemReturnDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(returnDetailItem: ReturnDetailItem) {
            ImageLoader.loadThumbnail(returnDetailItem.imageUrl, binding.ivImage)
            binding.tvName.text = returnDetailItem.name
            binding.tvDescription.text = returnDetailItem.description

            // The raw price is passed through CardFormatter.format before it is shown.
            val price = CardFormatter.format(returnDetailItem.price)
            binding.tvPrice.text = price
            binding.tvType.text = returnDetailItem.type
        }
    }
}
