package unnamed

/** The user's linked social accounts after one was connected: the same state as [SocialStatus]. */
typealias SocialsResponse = SocialStatus
