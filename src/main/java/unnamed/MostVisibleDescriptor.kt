/*
 * Picks one descriptor from a non-empty collection by scanning it once and keeping a running
 * choice.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.b
import kotlin.reflect.jvm.internal.impl.descriptors.t

fun selectMostVisible(descriptors: Collection<b>): b {
    assert(descriptors.isNotEmpty())
    var visibleDescriptor: b? = null
    for (descriptor in descriptors) {
        // A negative t.d result replaces the kept descriptor; zero or null keeps the earlier one.
        if (visibleDescriptor == null
            || (t.d(
                visibleDescriptor.visibility,
                descriptor.visibility
            ) ?: 1) < 0
        ) {
            visibleDescriptor = descriptor
        }
    }
    return visibleDescriptor!!
}
