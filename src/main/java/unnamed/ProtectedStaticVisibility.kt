/*
 * Declares the "protected_static" visibility, whose b() text reads as protected static.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.g1
import kotlin.reflect.jvm.internal.impl.descriptors.h1

object ProtectedStaticVisibility : h1("protected_static", true) {
    override fun d(): h1 = g1.g.c

    override fun b() =
            "protected/*protected static*/"
}
