/*
 * Installs a process-wide uncaught exception handler that reports crashes, and uploads stored
 * crash reports in batches. enable sets one shared instance that keeps the replaced handler and
 * calls it after its own work. On enable, stored report files are parsed, filtered to valid ones,
 * sorted, and at most five are uploaded; the callback deletes exactly those once the server
 * answers success.
 */
package unnamed

import android.util.Log
import androidx.annotation.RestrictTo
import org.json.JSONArray
import org.json.JSONException

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class CrashReportHandler private constructor(private val previousHandler: Thread.UncaughtExceptionHandler?) :
    Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        // Only throwables passing isCrash are reported; the previous handler still runs for every
        // exception.
        if (CrashReportUtils.isCrash(e)) {
            CrashLogger.log(e)
            AnrReport.Builder
                .report(e, AnrReport.Type.CrashReport)
                .send()
        }
        previousHandler?.uncaughtException(t, e)
    }

    companion object {
        private var instance: CrashReportHandler? = null
        private val tag = CrashReportHandler::class.java.canonicalName

        @Synchronized
        fun enable() {
            // Stored reports are sent before the already-enabled check, so this runs on every
            // enable call while n.k() returns true.
            if (com.facebook.n.k()) {
                sendCrashReports()
            }
            if (instance != null) {
                Log.w(tag, "Already enabled!")
                return
            }
            val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
            instance = CrashReportHandler(previousHandler)
            Thread.setDefaultUncaughtExceptionHandler(instance)
        }

        private object CrashReportComparator : Comparator<AnrReport> {
            fun compareReports(o1: AnrReport, o2: AnrReport): Int {
                return o1.compareTo(o2)
            }

            override fun compare(o1: AnrReport, o2: AnrReport): Int {
                return compareReports(o1, o2)
            }
        }

        private const val MAX_REPORTS_TO_SEND_AT_ONCE = 5

        // Uploads the stored valid reports and deletes them once the upload succeeds.
        private fun sendCrashReports() {
            if (com.facebook.internal.b0.T()) {
                return
            }
            val validReports: MutableList<AnrReport> = ArrayList()
            for (f in CrashReportUtils.listCrashFiles()) {
                validReports.add(AnrReport.Builder.parse(f))
            }
            val verifiedReports = ArrayList(validReports.filter { it.isValid })
            verifiedReports.sortWith(CrashReportComparator)
            val reports = JSONArray()
            run {
                var i = 0
                // Example: 8 valid reports give 5 in this batch; the other 3 stay on disk for a
                // later enable.
                while (i < Math.min(verifiedReports.size, MAX_REPORTS_TO_SEND_AT_ONCE)) {
                    val report = verifiedReports[i]
                    reports.put(report)
                    i++
                }
            }
            // The callback gets the same first five sorted reports, so only uploaded ones can be
            // deleted.
            CrashReportUtils.uploadReports("crash_reports", reports, CrashReportUploadCallback(verifiedReports.take(MAX_REPORTS_TO_SEND_AT_ONCE)))
        }

        private class CrashReportUploadCallback(private val reports: List<AnrReport>) :
            com.facebook.o.b {
            override fun b(response: com.facebook.r) {
                try {
                    // Reports are deleted only when response.b() is null, response.d() returns
                    // JSON and its success field is true; a JSONException from a missing field
                    // leaves them in place.
                    if (response.b() != null) {
                        return
                    }
                    val jsonResponse = response.d() ?: return
                    val success = jsonResponse.getBoolean("success")
                    if (!success) {
                        return
                    }
                    for (report in reports) {
                        report.delete()
                    }
                } catch (e: JSONException) {
                }
            }
        }
    }
}
