/*
 * Callbacks for selection events. Range and submit bounds arrive as strings, while the count
 * callback passes an integer.
 */
package net.dorsara.brivaro.ui.adapter

interface SelectionListener {
    fun onSelected(value: String)
    fun onRemoved(value: String)
    fun onRangeChanged(min: String, max: String, isActive: Boolean)
    fun onSubmit(key: String, selectAll: Boolean, minPrice: String, maxPrice: String)
    fun onToggle(label: String, isSelected: Boolean)
    fun onOptionToggled(label: String, isSelected: Boolean)
    fun onCountChanged(selectedCount: Int)
}
