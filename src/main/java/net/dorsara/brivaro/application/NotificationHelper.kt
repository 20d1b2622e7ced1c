package net.dorsara.brivaro.application

import unnamed.NotificationInfo

/** Keeps the unread count of the notifications last loaded, for the Me tab's badge. */
object NotificationHelper {
    fun saveNotifications(notifications: List<NotificationInfo>?) {
        AppState.setUnreadNotifications(notifications.orEmpty().count { !it.isRead })
    }
}
