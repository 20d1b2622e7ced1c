/*
 * A Short constant typed as the module's built-in short, printed like 5.toShort().
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor

class ShortConstantValue(value: Short) : ValueHolder<Short>(value) {
    override fun getType(module: ModuleDescriptor): SimpleType = module.builtIns.shortType
    override fun toString() = "$value.toShort()"
}
