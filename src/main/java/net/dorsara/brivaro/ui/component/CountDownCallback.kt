/*
 * Lets a CountDownHost tell a listener that its countdown reached zero.
 */
package net.dorsara.brivaro.ui.component

interface CountDownCallback {
    fun onCountDownFinished()
}
