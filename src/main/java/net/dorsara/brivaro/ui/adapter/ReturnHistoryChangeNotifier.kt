/*
 * Delegate for ReturnHistoryAdapter.data. ObservableProperty runs afterChange after each
 * assignment, even when the list is equal to the old one, so every row is rebound.
 */
package net.dorsara.brivaro.ui.adapter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import unnamed.ReturnHistory

// Refreshes the whole adapter whenever its list is replaced.
class ReturnHistoryChangeNotifier(
    value: List<ReturnHistory>,
    private val adapter: ReturnHistoryAdapter
) : ObservableProperty<List<ReturnHistory>>(value) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<ReturnHistory>,
        newValue: List<ReturnHistory>
    ) {
        adapter.notifyDataSetChanged()
    }
}
