/*
 * Shows color filter items with an icon and name, and toggles each item in and out of
 * selectedItems when its row is tapped. The selection lives only in the adapter's list. Each tap
 * changes that list and then rebinds just the tapped row. The row's check mark and font are drawn
 * from whether the list contains the item.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.dorsara.brivaro.util.TextStyleUtils
import unnamed.FilterItemBinding
import unnamed.ImageLoader
import unnamed.ThemeConfig

class FilterItemAdapter(
    private val filterItems: List<ThemeConfig.ColorItem>
) : RecyclerView.Adapter<FilterItemAdapter.FilterItemViewHolder>() {

    /**
     * Public and mutable, so callers can read the chosen colors or preset them before the rows
     * bind. Membership is tested with the item's equals.
     */
    var selectedItems = mutableListOf<ThemeConfig.ColorItem>()

    inner class FilterItemViewHolder(
        private val binding: FilterItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private fun onItemToggled(
            adapter: FilterItemAdapter,
            position: Int,
            filterItem: ThemeConfig.ColorItem,
            view: View
        ) {
            // A tap on a selected item removes it and a tap on an unselected one adds it, so taps
            // alone never put the same item in the list twice.
            if (adapter.selectedItems.contains(filterItem)) {
                adapter.selectedItems.remove(filterItem)
            } else {
                adapter.selectedItems.add(filterItem)
            }
            // Only the tapped row is rebound, which is enough because one tap changes one item's
            // membership.
            adapter.notifyItemChanged(position)
        }

        fun bind(position: Int, filterItem: ThemeConfig.ColorItem) {
            ImageLoader.loadIcon(filterItem.icon, binding.colorImage)
            // Selected rows show the check mark and pass true to setRegularFont. Other rows remove
            // the mark with GONE and pass false.
            if (selectedItems.contains(filterItem)) {
                binding.checkMark.visibility = View.VISIBLE
                TextStyleUtils.setRegularFont(binding.colorNameTextView, true)
            } else {
                binding.checkMark.visibility = View.GONE
                TextStyleUtils.setRegularFont(binding.colorNameTextView, false)
            }
            binding.colorNameTextView.text = filterItem.value
            // The listener is replaced on every bind, so it captures the item and position from
            // that bind.
            itemView.setOnClickListener { onItemToggled(this@FilterItemAdapter, position, filterItem, it) }
        }
    }

    override fun onBindViewHolder(viewHolder: FilterItemViewHolder, position: Int) {
        viewHolder.bind(position, filterItems.get(position))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FilterItemViewHolder =
        LayoutInflater.from(viewGroup.context).let {
            val inflatedView = FilterItemBinding.inflate(it, viewGroup, false)
            FilterItemViewHolder(inflatedView)
        }

    override fun getItemCount(): Int = filterItems.size
}
