/*
 * Declares a callable supplier that can also report whether its condition holds.
 */
package unnamed

interface ConditionSupplier<T> : () -> T {
    fun isSatisfied(): Boolean
}
