/*
 * A no-op action set as the retry handler of the like request.
 */
package unnamed

object ClearPostDetailAction : () -> Unit {
    override fun invoke() {}
}
