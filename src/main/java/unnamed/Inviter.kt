package unnamed

/** The user picked on the inviter search screen: one row of its results. */
typealias Inviter = SearchedInviter
