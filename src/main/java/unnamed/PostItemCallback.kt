/*
 * Result handler for user posts that writes the item directly, with no null first.
 */
package unnamed

class PostItemCallback(
        private val viewModel: FeedViewModel
) : (FeedItem?) -> Unit {

    override fun invoke(feedItem: FeedItem?) {
        viewModel.feedLiveData.value = feedItem
    }
}
