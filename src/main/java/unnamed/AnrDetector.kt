/*
 * Polls every 500 ms for this app's process being in a not-responding state and sends an AnrReport
 * for each new main-thread stack trace. startAnrMonitoring schedules AnrCheckTask on a
 * single-thread executor, and each tick calls checkAnrState with the activity manager.
 * lastReportedThread is the only mutable state, and checkAnrState both reads and writes it. Both
 * methods return early when CrashReporter.isObjectCrashed reports this class, and pass any
 * throwable to CrashReporter.reportCrash.
 */
package unnamed

import android.app.ActivityManager
import android.os.Looper
import android.os.Process
import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object AnrDetector {
    /**
     * Error entries are matched against this uid, so entries the manager reports for other
     * processes are skipped.
     */
    private val uid: Int = Process.myUid()
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var lastReportedThread = ""
    private val anrCheckTask = AnrCheckTask

    @JvmStatic
    @VisibleForTesting
    fun startAnrMonitoring() {
        if (CrashReporter.isObjectCrashed(AnrDetector::class.java)) return
        try {
            // Initial delay 0, then every 500 ms; at a fixed rate on one thread, a slow run delays
            // the next one but never overlaps it.
            executor.scheduleAtFixedRate(
                    anrCheckTask, 0, 500, TimeUnit.MILLISECONDS
            )
        } catch (e: Throwable) {
            CrashReporter.reportCrash(e, AnrDetector::class.java)
        }
    }

    @JvmStatic
    @VisibleForTesting
    fun checkAnrState(manager: ActivityManager?) {
        if (CrashReporter.isObjectCrashed(AnrDetector::class.java)) return
        try {
            if (manager != null) {
                val processesInErrorState = manager.processesInErrorState
                if (processesInErrorState != null) {
                    for (error in processesInErrorState) {
                        if (error.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING ||
                                error.uid != uid) {
                            continue
                        }
                        val mainThread = Looper.getMainLooper().thread
                        val threadStackTrace = getThreadStackTrace(mainThread)
                        // A trace equal to the last reported one sends nothing, so one hang is
                        // reported only once; a different trace is reported again.
                        if (threadStackTrace != lastReportedThread &&
                                isThreadBlocked(mainThread)
                        ) {
                            lastReportedThread = threadStackTrace
                            AnrReport.Builder
                                    .withMessage(error.shortMsg, threadStackTrace)
                                    .send()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            CrashReporter.reportCrash(e, AnrDetector::class.java)
        }
    }
}
