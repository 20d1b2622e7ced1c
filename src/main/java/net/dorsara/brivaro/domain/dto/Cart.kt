/*
 * Lets code in this package refer to CartEntry by the name Cart.
 */
package net.dorsara.brivaro.domain.dto

typealias Cart = unnamed.CartEntry
