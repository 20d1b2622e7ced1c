package net.dorsara.brivaro.application

import unnamed.CardRepository
import unnamed.SessionAccess

/**
 * The session under the application's name (the user lives in [CardRepository]), plus what the
 * app shares for the life of the process: coupon codes typed per cart and the unread notification
 * count.
 */
object AppState : SessionAccess() {
    private val couponCodes = HashMap<String, String>()
    private var unreadNotifications = 0

    /** Coupon codes by cart id; checkout sends and then removes a cart's code. */
    fun getCouponCodes(): MutableMap<String, String> = couponCodes

    fun getUnreadNotifications(): Int = unreadNotifications

    fun setUnreadNotifications(count: Int) {
        unreadNotifications = count
    }
}
