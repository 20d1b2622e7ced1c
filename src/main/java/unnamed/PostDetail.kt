package unnamed

/** FeedViewModel configures its like request (loadPost) through PostDetailCallback under this name. */
typealias PostDetail = LikeResponse
