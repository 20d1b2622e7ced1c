/*
 * Property delegate for AddressAdapter.data that asks the adapter to redraw every row after each
 * assignment, whatever the old and new lists contain.
 */
package net.dorsara.brivaro.ui.adapter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import unnamed.AddressInfo

class AddressListObserver(
    initialValue: List<AddressInfo>,
    private val adapter: AddressAdapter
) : ObservableProperty<List<AddressInfo>>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: List<AddressInfo>, newValue: List<AddressInfo>) {
        adapter.notifyDataSetChanged()
    }
}
