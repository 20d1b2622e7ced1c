package unnamed

/**
 * The session: the signed-in user, or none. The user is kept in memory and, as JSON, in
 * [UserPreferences], so it survives a process restart; [signOut] clears both.
 *
 * [AppState] and `net.dorsara.brivaro.application.AppState` are other names for this session: they
 * share [SessionAccess] and read the state held here.
 */
object CardRepository : SessionAccess() {
    /** For Java callers that read the session as a field (`CardRepository.appState.getStore()`). */
    @JvmField
    val appState: AppState = AppState

    private var held: AccessTokenProvider? = null
    private var restored = false

    /** The user in memory; on first use after a start, the one stored in the preferences. */
    @Synchronized
    internal fun signedInUser(): AccessTokenProvider? {
        if (!restored) {
            held = UserPreferences.loadUser()
            restored = true
        }
        return held
    }

    @Synchronized
    internal fun keep(newUser: AccessTokenProvider?) {
        held = newUser
        restored = true
        UserPreferences.saveUser(newUser)
    }

    /** Drops the in-memory user, so the next read restores it from the preferences as after a restart. */
    @Synchronized
    fun forgetInMemory() {
        held = null
        restored = false
    }
}

/**
 * What the session's names ([CardRepository], [AppState], `application.AppState`) offer. The
 * several names for the signed-in user (current user, account, card store, session, signature) are
 * the one [AccessTokenProvider] held by [CardRepository].
 */
abstract class SessionAccess {
    val instance: SessionAccess
        get() = this

    val userSession: SessionAccess
        get() = this

    /** The signed-in user; setting null signs out. */
    var accessTokenProvider: AccessTokenProvider?
        @JvmName("accessTokenProviderValue") get() = CardRepository.signedInUser()
        set(value) = if (value == null) signOut() else save(value)

    fun getAccessTokenProvider(): AccessTokenProvider? = accessTokenProvider

    fun accessTokenProvider(): AccessTokenProvider? = accessTokenProvider

    val currentUser: AccessTokenProvider?
        @JvmName("currentUserValue") get() = accessTokenProvider

    fun getCurrentUser(): AccessTokenProvider? = accessTokenProvider

    fun currentUser(): AccessTokenProvider? = accessTokenProvider

    fun setCurrentUser(user: AccessTokenProvider) = save(user)

    val account: AccessTokenProvider?
        get() = accessTokenProvider

    val user: AccessTokenProvider?
        get() = accessTokenProvider

    val signature: AccessTokenProvider?
        get() = accessTokenProvider

    /** The signer of a pledge (see [AppState.signatures]): the signed-in user, or null. */
    fun getCurrent(): Signature2? = accessTokenProvider

    val cardStore: AccessTokenProvider?
        @JvmName("cardStoreValue") get() = accessTokenProvider

    fun cardStore(): AccessTokenProvider? = accessTokenProvider

    fun getCardStore(): AccessTokenProvider? = accessTokenProvider

    fun getSession(): AccessTokenProvider? = accessTokenProvider

    fun current(): AccessTokenProvider? = accessTokenProvider

    fun currentAccount(): AccessTokenProvider? = accessTokenProvider

    fun currentCard(): AccessTokenProvider? = accessTokenProvider

    /** The signed-in user's store, or null. */
    val store: Store?
        get() = accessTokenProvider?.store

    fun currentStore(): Store? = store

    fun getCurrentStore(): Store? = store

    /** Signed in: a user with an access token who is not a guest. */
    val isLoggedIn: Boolean
        @JvmName("isLoggedInValue") get() = accessTokenProvider.let { it?.accessToken != null && !it.isGuest }

    fun isLoggedIn(): Boolean = isLoggedIn

    fun isUserAuthenticated(): Boolean = isLoggedIn

    fun isAuthenticated(): Boolean = isLoggedIn

    fun isSignedIn(): Boolean = isLoggedIn

    fun isEnabled(): Boolean = isLoggedIn

    val isGuest: Boolean
        get() = !isLoggedIn

    /** MY_STORE for the signed-in user's own store, FRIEND_STORE for any other. */
    fun storeTypeOf(storeId: String?): StoreType =
        if (storeId != null && storeId == store?.id) StoreType.MY_STORE else StoreType.FRIEND_STORE

    /**
     * Makes [user] the signed-in user and stores it. A copy without a token (a user-info refresh)
     * keeps the token of the current user. A null user is ignored.
     */
    fun save(user: AccessTokenProvider?) {
        user ?: return
        if (user.accessToken == null) user.accessToken = CardRepository.signedInUser()?.accessToken
        CardRepository.keep(user)
    }

    /** Forgets the user, in memory and in the preferences, and the count of its cart (a guest has none). */
    fun signOut() {
        CardRepository.keep(null)
        CartRepository.save(emptyList())
    }

    fun clear() = signOut()

    fun logOut() = signOut()
}
