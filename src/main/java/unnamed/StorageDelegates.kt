/*
 * Delegate operators that let LazyValue and StorageValue back a by-property, returning invoke() on
 * each read.
 */
package unnamed

import kotlin.reflect.KProperty

operator fun <T> LazyValue<T>.getValue(thisRef: Any?, p: KProperty<*>): T =
        invoke()

operator fun <T: Any> StorageValue<T>.getValue(thisRef: Any?, p: KProperty<*>): T =
        invoke()
