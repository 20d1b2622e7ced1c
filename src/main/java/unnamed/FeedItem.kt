package unnamed

/**
 * A page of a post-type feed: the same page answer as a user's posts, since FeedViewModel hands
 * both requests' results to the one feedLiveData.
 */
typealias FeedItem = UserPostsResponse
