package net.dorsara.brivaro.application

/**
 * The gold-box cart's coupon feedback: the code the server accepted, or "" when it refused it or
 * none was sent. The order screen reads it back after each calculation.
 */
object Messages {
    fun show(acceptedCoupon: String) = AppPrefs.setCouponCode(acceptedCoupon)
}
