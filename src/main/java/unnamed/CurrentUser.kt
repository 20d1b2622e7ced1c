package unnamed

/** True when [userId] is the signed-in account's id. */
fun isCurrentUser(userId: String?): Boolean {
    val currentId = AppState.currentAccount()?.id ?: return false
    return !userId.isNullOrEmpty() && userId == currentId
}

/** True when this user id is the signed-in account's id. */
fun String?.matchesCurrentAccount(): Boolean = isCurrentUser(this)
