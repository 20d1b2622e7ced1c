package net.dorsara.brivaro.application

/** The number that the notifications badge shows. */
object BadgeCounter {
    fun getCount(): Int = AppState.getUnreadNotifications()
}
