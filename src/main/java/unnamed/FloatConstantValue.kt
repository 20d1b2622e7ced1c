/*
 * Float constant whose type is module.k().getFloatType(); the value 1.5 prints as 1.5.toFloat().
 */
package unnamed

class FloatConstantValue(value: Float) : ConstantValue2<Float>(value) {
    override fun getType(module: kotlin.reflect.jvm.internal.impl.descriptors.d0): SimpleType {
        return module.k().getFloatType()
    }

    override fun toString() = "$value.toFloat()"
}
