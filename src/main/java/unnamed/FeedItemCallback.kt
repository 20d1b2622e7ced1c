/*
 * Result handler for the post-type request: sets the feed LiveData to null, then to the item.
 */
package unnamed

class FeedItemCallback(
        private val viewModel: FeedViewModel
) : (FeedItem?) -> Unit {

    override fun invoke(feedItem: FeedItem?) {
        viewModel.feedLiveData.value = null
        viewModel.feedLiveData.value = feedItem
    }
}
