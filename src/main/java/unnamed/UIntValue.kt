/*
 * Represents a constant stored as an Int whose Kotlin type is UInt, resolved against the given
 * module.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.w

internal class UIntValue(value: Int) : ConstantValue<Int>(value) {
    override fun getType(module: ModuleDescriptor): KotlinType {
        // A null class descriptor yields an error type, so the method never returns null.
        val classDescriptor: ClassDescriptor? = w.a(module, BuiltInNames.Names.uInt)
        val simpleType: SimpleType? = if (classDescriptor != null) classDescriptor.getDefaultType() else null
        return simpleType ?: ErrorTypes.createErrorType("Unsigned type UInt not found")
    }

    override fun toString(): String {
        // A value of 5 renders as 5.toUInt().
        return "$value.toUInt()"
    }
}
