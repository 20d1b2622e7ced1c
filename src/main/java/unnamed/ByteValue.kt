/*
 * Byte constant typed as the module's built-in byte type and printed with a .toByte() suffix.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.d0

class ByteValue(
    value: Byte
) : ValueHolder<Byte>(value) {
    override fun getType(module: d0): SimpleType = module.builtIns.byteType

    override fun toString() =
        "$value.toByte()"
}
