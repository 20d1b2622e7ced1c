/*
 * Sealed subtype of ConstantValue2 whose held value type is covariant.
 */
package unnamed

sealed class ConstantValue<out T : Any>(value: T) : ConstantValue2<T>(value)
