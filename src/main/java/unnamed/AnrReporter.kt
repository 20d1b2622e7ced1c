/*
 * Uploads stored ANR reports and then starts ANR monitoring, at most once. enable sets a one-shot
 * flag, may call sendReports, then starts AnrDetector. sendReports parses every report file and
 * keeps the valid ones. It sorts them, uploads up to five as a JSON array under "anr_reports", and
 * deletes those files only when the response reports success. Both methods return early when
 * CrashShield marks the class as crashed, and pass any thrown error to CrashShield.
 */
package unnamed

import androidx.annotation.RestrictTo
import androidx.annotation.VisibleForTesting
import org.json.JSONArray
import org.json.JSONException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Reports ANRs stored on the device.
 *
 * Valid reports are sorted and at most five of them are uploaded. If the upload
 * succeeds, all valid reports are deleted.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AnrReporter {
    /**
     * Set on the first enable call and never cleared, so later calls return at once even if that
     * first run threw.
     */
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    @Synchronized
    fun enable() {
        if (CrashShield.isObjectCrashed(AnrReporter::class.java)) {
            return
        }
        try {
            if (initialized.getAndSet(true)) {
                return
            }
            if (com.facebook.n.k()) {
                sendReports()
            }
            AnrDetector.startAnrMonitoring()
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, AnrReporter::class.java)
        }
    }

    /**
     * Reads and sends the current error reports.
     */
    @JvmStatic
    @VisibleForTesting
    fun sendReports() {
        if (CrashShield.isObjectCrashed(AnrReporter::class.java)) {
            return
        }
        try {
            if (com.facebook.internal.b0.T()) {
                return
            }
            val reportFiles = CrashReportUtils.listReportFiles()
            val errorReports = ArrayList<AnrReport>(reportFiles.size)
            for (file in reportFiles) {
                errorReports.add(AnrReport.fromFile(file))
            }
            val validReports: MutableList<AnrReport> = ArrayList()
            for (report in errorReports) {
                if (report.isValid()) {
                    validReports.add(report)
                }
            }
            val sortedValidReports =
                validReports.sortedWith(ErrorReportComparator)
            val jsonArray = JSONArray()
            // Caps the batch at five: with 8 valid reports entries 0 to 4 are sent, and with 3 all
            // three are sent.
            for (i in 0 until Math.min(
                sortedValidReports.size,
                5
            )) {
                jsonArray.put(sortedValidReports[i])
            }
            CrashReportUtils.uploadReports("anr_reports", jsonArray, object : com.facebook.o.b {
                override fun b(response: com.facebook.r) {
                    try {
                        // A non-null b() result on the response stops here, leaving every report
                        // file in place.
                        if (response.b() != null) {
                            return
                        }
                        val jsonObject =
                            response.d() ?: return
                        // getBoolean throws JSONException when "success" is missing; the empty
                        // catch absorbs it, so no file is deleted.
                        if (jsonObject.getBoolean("success")) {
                            // take(5) matches the slice uploaded above, so only sent reports are
                            // deleted; any further valid reports stay on disk for a later run.
                            for (anr in sortedValidReports.take(5)) {
                                anr.deleteFile()
                            }
                        }
                    } catch (e: JSONException) {
                    }
                }
            })
        } catch (e: Throwable) {
            CrashShield.reportCrash(e, AnrReporter::class.java)
        }
    }

    private object ErrorReportComparator : Comparator<AnrReport?> {
        override fun compare(o1: AnrReport?, o2: AnrReport?): Int {
            // Order comes from AnrReport.compareWith; the !! throws on a null element.
            return o1!!.compareWith(o2!!)
        }
    }
}
