package unnamed

import java.io.Serializable

/** Answer to following or unfollowing a user; its use case only passes it to its listeners. */
class FollowResponse : Serializable {
    /** 0 when the user is not followed (after an unfollow), otherwise followed. */
    @SerializedName("status") var status: Int = 0
}

/** PostViewModel keeps the follow answer (its mute action) under this name. */
typealias MuteResponse = FollowResponse
