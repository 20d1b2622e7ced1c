/*
 * Lays out PairUpForGood entries as rows of a fixed width given at construction. Each row is drawn
 * by a PairUpForGoodView that reports clicks to the shared callback. Assigning data refreshes the
 * whole list, and binding hands the entry to the view and stores it as the row's tag.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import net.dorsara.brivaro.ui.component.PairUpForGoodView
import unnamed.ItemPairUpForGoodBinding
import unnamed.PairUpForGood

class PairUpAdapter(private val itemWidth: Int,
                    private val callback: PairUpForGoodView.OnPairUpClickListener)
    : RecyclerView.Adapter<PairUpAdapter.PairUpViewHolder>() {

    var data: List<PairUpForGood> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: PairUpViewHolder, position: Int) {
        holder.bindPairUp(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, position: Int): PairUpViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPairUpForGoodBinding.inflate(inflater, parent, false)
        return PairUpViewHolder(binding, itemWidth, callback)
    }

    inner class PairUpViewHolder(private val binding: ItemPairUpForGoodBinding,
                                 width: Int,
                                 callback: PairUpForGoodView.OnPairUpClickListener)
        : RecyclerView.ViewHolder(binding.root) {

        init {
            // The layout params exist here because inflate was given the parent. Width and
            // callback are set once per holder, since they are the same for every row.
            itemView.layoutParams.width = width
            binding.pairUpForGoodView.callback = callback
        }

        fun bindPairUp(pairUpForGood: PairUpForGood) {
            // Replaced on every bind, so the tag always matches the entry the row currently shows.
            itemView.tag = pairUpForGood
            binding.pairUpForGoodView.pairUpForGood = pairUpForGood
        }
    }
}
