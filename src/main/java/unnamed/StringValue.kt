/*
 * String constant value whose toString wraps it in double quotes, unescaped.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.d0

class StringValue(value: String) : ConstantValue2<String>(value) {
    override fun getType(module: d0): SimpleType = module.k().W()
    override fun toString(): String = "\"$value\""
}
