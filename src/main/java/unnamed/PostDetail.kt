package unnamed

import java.io.Serializable

/** Result of the post-detail request; its callers only configure the request around it. */
class PostDetail : Serializable
