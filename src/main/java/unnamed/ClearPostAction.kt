/*
 * A no-op action set as the retry handler of the user-posts request.
 */
package unnamed

object ClearPostAction : () -> Unit {
    override fun invoke() {}
}
