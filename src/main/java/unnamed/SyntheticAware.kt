/*
 * Model element that can report whether it is synthetic.
 */
package unnamed

interface SyntheticAware : ModelElement {
    fun isSynthetic(): Boolean
}
