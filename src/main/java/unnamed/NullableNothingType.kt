/*
 * A constant holding null, whose type is obtained from the given module.
 */
package unnamed

import kotlin.reflect.jvm.internal.impl.descriptors.d0

class NullableNothingType : ConstantValue<Void?>(null) {
    override fun getType(module: d0): KotlinType {
        return module.k().J();
    }
}
