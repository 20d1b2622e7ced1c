/*
 * Holds a list of constant values whose type comes from the supplied function for a given module.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.d0

open class ListConstantValue(value: List<ConstantValue2<*>>, private val computeType: (d0) -> KotlinType) : ConstantValue2<List<ConstantValue2<*>>>(value) {
    override fun getType(module: d0): KotlinType {
        // computeType runs again on every call; nothing is cached.
        val type = computeType(module)
        // The results of these type checks are not used.
        if (!BuiltInTypes.isArrayType(type) && !BuiltInTypes.isPrimitiveArrayType(type)) {
            BuiltInTypes.isUnsignedArrayType(type)
        }
        return type
    }
}
