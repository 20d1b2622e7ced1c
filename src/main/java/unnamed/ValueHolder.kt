/*
 * Abstract holder whose protected constructor lets only subclasses pass a value to ConstantValue2.
 */
package unnamed

internal abstract class ValueHolder<T> protected constructor(value: T) : ConstantValue2<T>(value)
