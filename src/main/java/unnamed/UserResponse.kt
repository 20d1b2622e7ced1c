package unnamed

import java.io.Serializable

/** Answer to a user update (profile or password); the screens only check that it arrived. */
class UserResponse : Serializable
