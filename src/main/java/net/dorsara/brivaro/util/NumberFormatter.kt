package net.dorsara.brivaro.util

/** Formats counts for display the same way as CountFormatter (1000 -> "1K"). */
object NumberFormatter {
    fun format(value: Int): String = CountFormatter.formatCount(value)
}
