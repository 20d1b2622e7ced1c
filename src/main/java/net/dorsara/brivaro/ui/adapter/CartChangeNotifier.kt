package net.dorsara.brivaro.ui.adapter

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty
import unnamed.Cart

// Refreshes the whole adapter whenever its list is replaced.
class CartChangeNotifier(
    value: List<Cart>,
    private val adapter: CartAdapter3
) : ObservableProperty<List<Cart>>(value) {
    override fun afterChange(
        property: KProperty<*>,
        oldValue: List<Cart>,
        newValue: List<Cart>
    ) {
        // Redraws every row whatever the old and new lists hold, so even an equal list rebinds.
        adapter.notifyDataSetChanged()
    }
}
