package unnamed

/**
 * What the main screen does with the pending notifies that [NotifyHelper] loads: each one opens
 * its screen, and [onGetNotifiesSuccess] is told when the list has arrived. NotifyHelper calls the
 * same steps under its own names (the defaults below).
 */
interface NotifyCallbacks {
    fun onGetNotifiesSuccess()

    /** `congrats_create_store`: the store was created; choose the gold box next. */
    fun openGuideForChoosingGoldBox(title: String, content: String)

    /** `season`: a new season has started. */
    fun openNewSeasonNotify(title: String, content: String)

    /** `reselect`: the plan changed, so the store items are picked again. */
    fun openCongratsUpdatePlan()

    fun onNotifiesLoaded() = onGetNotifiesSuccess()

    fun onCongratsCreateStore(title: String, subtitle: String) = openGuideForChoosingGoldBox(title, subtitle)

    fun onSeason(title: String, subtitle: String) = openNewSeasonNotify(title, subtitle)

    fun onReselect() = openCongratsUpdatePlan()
}

/** NotifyHelper's name for [NotifyCallbacks]. */
typealias OnNotifyCallback = NotifyCallbacks
