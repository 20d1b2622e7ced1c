package net.dorsara.brivaro.util

import android.app.NotificationManager
import android.content.Context
import net.dorsara.brivaro.application.BrivaroApp

object NotificationHelper {

    private val app = BrivaroApp.instance
    /**
     * Resolved once, on first access to this object, so BrivaroApp.instance must already be set.
     */
    private val notificationManager =
        app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    fun cancelAll() {
        notificationManager.cancelAll()
    }
}
