package unnamed

import net.dorsara.brivaro.ui.activity.ActivityUtils

/** Thread helpers. */
object ThreadUtils {
    /** Blocks the calling thread for [millis]. */
    fun sleep(millis: Long) = ActivityUtils.sleep(millis)
}
