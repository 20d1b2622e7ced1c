/*
 * Three singleton flash modes, cycled Auto, On, Off by the photo fragment's flash button.
 */
package com.ypx.imagepicker.activity.crop

sealed class FlashState {
    object Off : FlashState()
    object Auto : FlashState()
    object On : FlashState()
}
