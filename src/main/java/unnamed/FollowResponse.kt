package unnamed

import java.io.Serializable

/** Answer to following or unfollowing a user; its use case only passes it to its listeners. */
class FollowResponse : Serializable

/** PostViewModel keeps the follow answer (its mute action) under this name. */
typealias MuteResponse = FollowResponse
