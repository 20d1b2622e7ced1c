/*
 * Constant holding a Short. toString prints the signed int form, so -1 gives -1.toUShort(), and
 * getType uses an error type when its lookup yields null.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.d0
import kotlin.reflect.jvm.internal.impl.descriptors.w

class UShortValue(value: Short) : ConstantValue<Short>(value) {
    override fun getType(module: d0): KotlinType = w.a(module, StandardNames.FqNames.uShort)?.n() ?: ErrorUtils.createErrorType("Unsigned type UShort not found")

    override fun toString(): String = "${value.toInt()}.toUShort()"
}
