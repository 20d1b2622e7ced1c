/*
 * Declares an empty, open generic type for subclasses to extend.
 */
package unnamed

open class Holder<T>
