package net.dorsara.brivaro.application

import unnamed.UserPreferences

/** The gold-box order's coupon code, kept in the app's preferences. */
object AppPrefs {
    fun getCouponCode(): String = UserPreferences.couponCode

    fun setCouponCode(code: String) {
        UserPreferences.couponCode = code
    }
}
