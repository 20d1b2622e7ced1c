/*
 * Runnable scheduled by AnrDetector that fetches the activity service and passes it to
 * AnrDetector.checkAnrState.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context

internal object AnrCheckTask : Runnable {
    override fun run() {
        // Once CrashReporter.isObjectCrashed reports this object, the tick returns at once.
        if (CrashReporter.isObjectCrashed(this)) return
        try {
            val systemService = com.facebook.n.g().getSystemService(Context.ACTIVITY_SERVICE)
                    ?: throw NullPointerException("null cannot be cast to non-null type android.app.ActivityManager")
            AnrDetector.checkAnrState(systemService as ActivityManager?)
        } catch (ignored: Exception) {
            // ANR check failed
        } catch (e: Throwable) {
            CrashReporter.reportCrash(e, this)
        }
    }
}
