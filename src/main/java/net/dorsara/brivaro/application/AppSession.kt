package net.dorsara.brivaro.application

import unnamed.NotificationInfo

/** The session's notifications, under the name that the read-marking call uses. */
object AppSession {
    fun updateNotifications(notifications: List<NotificationInfo>?) = NotificationHelper.saveNotifications(notifications)
}
