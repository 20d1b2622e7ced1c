/*
 * Delegate for OrderDetailAdapter3.data. ObservableProperty calls afterChange after each
 * assignment, even when the new list equals the old one, so every row is rebound.
 */
package net.dorsara.brivaro.ui.adapter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import unnamed.OrderDetailItem

// Refreshes the whole adapter whenever its list is replaced.
class OrderDetailChangeNotifier(
    value: List<OrderDetailItem>,
    private val adapter: OrderDetailAdapter3
) : ObservableProperty<List<OrderDetailItem>>(value) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<OrderDetailItem>,
        newValue: List<OrderDetailItem>
    ) {
        adapter.notifyDataSetChanged()
    }
}
