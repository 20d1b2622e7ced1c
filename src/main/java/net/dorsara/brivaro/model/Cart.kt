/*
 * Gives this package the name Cart for the CartEntry type.
 */
package net.dorsara.brivaro.model

typealias Cart = unnamed.CartEntry
