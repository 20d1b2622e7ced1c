/*
 * Delegate for SeasonCategoryAdapter.data. ObservableProperty calls afterChange after every
 * assignment, even when the list is unchanged, so all rows are rebound.
 */
package net.dorsara.brivaro.ui.adapter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import unnamed.SeasonCategory

// Refreshes the whole adapter whenever its list is replaced.
class SeasonCategoryChangeNotifier(
    value: List<SeasonCategory>,
    private val adapter: SeasonCategoryAdapter
) : ObservableProperty<List<SeasonCategory>>(value) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<SeasonCategory>,
        newValue: List<SeasonCategory>
    ) {
        adapter.notifyDataSetChanged()
    }
}
