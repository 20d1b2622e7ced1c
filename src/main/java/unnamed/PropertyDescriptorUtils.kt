/*
 * Reports whether a p0 has no getter by null-checking its getter.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.p0

fun p0.hasNoGetter(): Boolean = this.getter == null
