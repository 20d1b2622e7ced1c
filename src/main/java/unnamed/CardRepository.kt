package unnamed

/** The session: the signed-in user, or none. */
object CardRepository {
    @JvmStatic
    var accessTokenProvider: AccessTokenProvider? = null
}
