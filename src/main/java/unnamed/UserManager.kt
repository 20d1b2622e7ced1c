package unnamed

/** Another name for the session ([CardRepository]); only Kotlin uses it. */
typealias UserManager = CardRepository
