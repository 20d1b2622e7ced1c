package unnamed

/** Another name for the signed-in user ([AccessTokenProvider]), used by the sign-in screens. */
typealias CardStore = AccessTokenProvider
