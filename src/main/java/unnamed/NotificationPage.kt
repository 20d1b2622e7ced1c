package unnamed

import java.io.Serializable

/** One loaded page of notifications, numbered from 1. */
data class NotificationPage(
    val page: Int = 1,
    val items: List<NotificationInfo> = listOf()
) : Serializable
