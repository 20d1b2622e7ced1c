package unnamed

import java.io.Serializable

/** A post-type feed entry; FeedViewModel only passes it on to its observers. */
class FeedItem : Serializable
