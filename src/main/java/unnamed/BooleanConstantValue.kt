/*
 * Wraps a Boolean constant typed as the module's built-in booleanType.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.d0

internal class BooleanConstantValue(value: Boolean) : ConstantValue2<Boolean>(value) {
    override fun getType(module: d0) = module.builtIns.booleanType
}
