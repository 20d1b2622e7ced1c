package unnamed

import android.content.Context

/** Resets what the app keeps in memory about the session after the profile was edited. */
object AppStateManager {

    /**
     * Drops the in-memory session, so the next read takes the saved one (the updated profile)
     * from the preferences, as after a restart.
     */
    fun resetState(context: Context) {
        CardRepository.forgetInMemory()
    }
}
