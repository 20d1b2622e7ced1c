/*
 * Wraps an Int and reports its type as the module's built-in Int type.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

class IntegerValue(value: Int) : ValueHolder<Int>(value) {
    override fun getType(module: ModuleDescriptor): SimpleType {
        return module.builtIns.intType
    }
}
