package unnamed

/** Another name for the session held by [CardRepository]; it keeps no state of its own. */
object AppState : SessionAccess() {
    /** Set while items are being picked for a store or gold box; liking then toggles rows in place. */
    @JvmStatic
    var selectionMode: Boolean = false

    fun isSelectionMode(): Boolean = selectionMode

    /** The pledge signers, read as `AppState.signatures.getCurrent()`: the session's signed-in user. */
    @JvmField
    val signatures: SessionAccess = this
}
