package unnamed

import java.io.Serializable

/** One loaded page of notifications, numbered from 1; [hasMore] when a next page may follow. */
data class NotificationPage(
    val page: Int = 1,
    val items: List<NotificationInfo> = listOf(),
    val hasMore: Boolean = false
) : Serializable
