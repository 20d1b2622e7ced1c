package unnamed

import java.io.Serializable

/**
 * Answer to voting for a comment. position and subPosition are set by the client from the request,
 * so the screen knows which comment (and reply, -1 for none) to refresh.
 */
class PostActionResponse : Serializable {
    var position: Int = -1
    var subPosition: Int = -1
}
