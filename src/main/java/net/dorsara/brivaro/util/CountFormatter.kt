/*
 * Formats counts as short strings and picks singular or plural cart-count text.
 */
package net.dorsara.brivaro.util

import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BrivaroApp

class CountFormatter {
    companion object {

        fun formatCount(count: Int): String {
            // Integer division truncates toward zero. For example, 1,234,567 gives "1M", 999,999
            // gives "999K", and 999 gives "999". Negative counts are returned as plain numbers.
            return if (count >= 1000000000) {
                "${count / 1000000000}B"
            } else if (count >= 1000000) {
                "${count / 1000000}M"
            } else if (count >= 1000) {
                "${count / 1000}K"
            } else {
                count.toString()
            }
        }

        fun formatCartItemCount(count: Int): String {
            // Zero and negative counts also get the singular text.
            return if (count <= 1) {
                BrivaroApp.instance.getString(R.string.cartItemCount1)
            } else {
                val counterFormat = BrivaroApp.instance.getString(R.string.cartItemCountMulti)
                String.format(counterFormat, count)
            }
        }
    }

}
