/*
 * Property delegate for ShippingMethodAdapter.data that redraws every row after each assignment,
 * without comparing the old and new lists.
 */
package net.dorsara.brivaro.ui.adapter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import unnamed.Option

class ShippingMethodListObserver(
    initialValue: List<Option>,
    private val adapter: ShippingMethodAdapter
) : ObservableProperty<List<Option>>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: List<Option>, newValue: List<Option>) {
        adapter.notifyDataSetChanged()
    }
}
