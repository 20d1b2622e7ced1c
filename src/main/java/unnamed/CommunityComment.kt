package unnamed

/** The raw comments payload of a post, wrapped as the comments use case delivers it. */
class CommunityComment(val data: Any)
