package net.dorsara.brivaro.application

import unnamed.CartRepository

/** The number of items in the cart, for the badges. */
fun cartCount(): Int = CartRepository.cartCount

/** The coupon code typed for each cart, by cart id. */
fun couponCodes(): MutableMap<String, String> = AppState.getCouponCodes()
