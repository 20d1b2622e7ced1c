package net.dorsara.brivaro.application

/** The coupon codes typed per cart; a cart whose coupon fails leaves it. */
object CartCache {
    fun get(): MutableMap<String, String> = AppState.getCouponCodes()
}
