/*
 * Shows style filter options as toggle buttons and keeps the chosen styles in selectedItems.
 * Tapping a toggle adds or removes its style, then rebinds that row so isChecked again matches the
 * list.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.FilterOptionBinding
import unnamed.ThemeConfig

class FilterOptionAdapter(
    private val filterItems: List<ThemeConfig.Style>
) : RecyclerView.Adapter<FilterOptionAdapter.FilterOptionViewHolder>() {

    /**
     * Public and mutable so callers can read or preset the chosen styles. Membership is tested
     * with the style's equals.
     */
    var selectedItems = mutableListOf<ThemeConfig.Style>()

    inner class FilterOptionViewHolder(
        private val binding: FilterOptionBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        private fun onItemToggled(
            adapter: FilterOptionAdapter,
            position: Int,
            filterItem: ThemeConfig.Style,
            view: View
        ) {
            // A style already in the list is removed and any other style is added, so taps never
            // duplicate an entry.
            if (adapter.selectedItems.contains(filterItem)) {
                adapter.selectedItems.remove(filterItem)
            } else {
                adapter.selectedItems.add(filterItem)
            }
            // The rebind sets isChecked from selectedItems, so the button state always follows the
            // list rather than the toggle's own click handling.
            adapter.notifyItemChanged(position)
        }

        fun bind(position: Int, filterItem: ThemeConfig.Style) {
            binding.optionToggle.apply {
                text = filterItem.value
                // The same text is set for the on and off states, so the label does not change
                // when the toggle is checked.
                textOn = filterItem.value
                textOff = filterItem.value
                isChecked = selectedItems.contains(filterItem)
                // Re-set on each bind so the click captures this bind's style and position.
                setOnClickListener { onItemToggled(this@FilterOptionAdapter, position, filterItem, it) }
            }
        }
    }

    override fun onBindViewHolder(viewHolder: FilterOptionViewHolder, position: Int) {
        viewHolder.bind(position, filterItems.get(position))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FilterOptionViewHolder =
        LayoutInflater.from(viewGroup.context).let {
            val inflatedView = FilterOptionBinding.inflate(it, viewGroup, false)
            FilterOptionViewHolder(inflatedView)
        }

    override fun getItemCount(): Int = filterItems.size
}
