package unnamed

/** Another name for the session held by [CardRepository]; it keeps no state of its own. */
object AppState : SessionAccess()
