package unnamed

/** The user's linked social accounts after one was disconnected: the same state as [SocialStatus]. */
typealias Socials = SocialStatus
