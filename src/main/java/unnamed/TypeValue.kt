package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.d0

/**
 * Constant value that wraps a class reference; getType returns that reference's type and does not
 * use the module argument.
 */
class TypeValue(value: ClassReference) : ConstantValue2<ClassReference>(value) {
    override fun getType(module: d0): KotlinType = value.getType()
}
