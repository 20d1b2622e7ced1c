package unnamed

import java.io.Serializable

/** The user's linked social accounts; the settings view model only passes it on. */
class SocialStatus : Serializable
