/*
 * Process-wide crash recorder that ignores every report until enable() has been called. After
 * that, reportCrash records the crashing object, logs the error and sends an AnrReport of type
 * CrashShield when com.facebook.n.k() is true, and then calls rethrowOnMainThread. isObjectCrashed
 * reads the same set of recorded objects.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import androidx.annotation.VisibleForTesting
import java.util.Collections
import java.util.WeakHashMap

object CrashReporter {
    private var enabled = false
    /**
     * Backed by a WeakHashMap, so recording an object does not keep it alive, and it drops out of
     * the set once collected.
     */
    private val crashedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun enable() {
        enabled = true
    }

    /** Report a crash  */
    @JvmStatic
    fun
            reportCrash(e: Throwable?, o: Any) {
        if (!enabled) {
            return
        }
        crashedObjects.add(o)
        if (com.facebook.n.k()) {
            CrashLogger.logCrash(e)
            AnrReport.Builder.setCause(e, AnrReport.Type.CrashShield).send()
        }
        rethrowOnMainThread(e)
    }

    /** Check whether the object crashed or not  */
    @JvmStatic
    fun isObjectCrashed(o: Any): Boolean {
        return crashedObjects.contains(o)
    }

    @VisibleForTesting
    @JvmStatic
    fun rethrowOnMainThread(e: Throwable?) {
        // shouldRethrow returns false, so no exception is posted to the main looper.
        if (shouldRethrow()) {
            Handler(Looper.getMainLooper())
                .post(
                    object : Runnable {
                        override fun run() {
                            throw RuntimeException(e)
                        }
                    })
        }
    }

    @VisibleForTesting
    @JvmStatic
    fun shouldRethrow(): Boolean {
        return false
    }
}
