/*
 * Holds one shared top-level anonymous a_2 instance typed over Any.
 */
package unnamed

val instance: kotlin.reflect.jvm.internal.impl.descriptors.a.a_2<Any> =
    object : kotlin.reflect.jvm.internal.impl.descriptors.a.a_2<Any>() {}
