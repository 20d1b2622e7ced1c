/*
 * A no-op action set as the retry handler of the feed request.
 */
package unnamed

object ClearFeedAction : () -> Unit {
    override fun invoke() {}
}
