/*
 * A BaseViewModel subclass that adds no members of its own.
 */
package unnamed

internal class DefaultScope : BaseViewModel()
