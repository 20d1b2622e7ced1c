package unnamed

/**
 * The screen that shows the pending notifies one after another ([NotifyHelper]): each notify type
 * opens its screen, and [onGetNotifiesSuccess] runs once the list is loaded (and after each screen
 * returns) to show the next one.
 */
interface NotifyCallbacks {
    /** "congrats_create_store": the store is open, on to choosing a gold box. */
    fun openGuideForChoosingGoldBox(title: String, content: String)

    /** "season": a new season started. */
    fun openNewSeasonNotify(title: String, content: String)

    /** "reselect": the plan changed, the store's items are to be chosen again. */
    fun openCongratsUpdatePlan()

    fun onGetNotifiesSuccess()

    // The names NotifyHelper calls.
    fun onCongratsCreateStore(title: String, subtitle: String) = openGuideForChoosingGoldBox(title, subtitle)

    fun onSeason(title: String, subtitle: String) = openNewSeasonNotify(title, subtitle)

    fun onReselect() = openCongratsUpdatePlan()

    fun onNotifiesLoaded() = onGetNotifiesSuccess()
}

/** NotifyHelper's name for [NotifyCallbacks]. */
typealias OnNotifyCallback = NotifyCallbacks
