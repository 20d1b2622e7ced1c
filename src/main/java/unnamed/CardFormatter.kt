package unnamed

import android.content.Context
import android.graphics.Paint
import android.widget.TextView
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * Money, points and payment-card text, plus the help-page URLs and the random ids the list screens
 * send with their requests. All money is US dollars.
 */
object CardFormatter {

    private const val SITE = "https://shop.brandstore.example/"
    const val ABOUT_US_URL = SITE + "about-us?inapp=1"
    const val PLANS_URL = SITE + "help/plans?inapp=1"
    const val POINTS_URL = SITE + "help/points?inapp=1"
    const val PRICING_URL = SITE + "help/pricing?inapp=1"
    const val PRIVACY_URL = SITE + "privacy?inapp=1"
    const val RETURNS_URL = SITE + "help/returns?inapp=1"
    const val SALES_REPORT_URL = SITE + "help/sales-report?inapp=1"
    const val SEASONS_URL = SITE + "help/seasons?inapp=1"
    const val SHIPPING_URL = SITE + "help/shipping?inapp=1"
    const val TERMS_URL = SITE + "terms?inapp=1"

    private const val MASK = "**** **** **** "
    private const val SSN_DIGITS = 9

    /**
     * Dollars with two decimals and thousands separators: 1234.5 gives "$1,234.50" and -5 gives
     * "-$5.00". Null shows as "$0.00".
     */
    @JvmStatic
    fun formatPrice(value: Number?): String {
        val amount = value?.toDouble() ?: 0.0
        val text = NumberFormat.getCurrencyInstance(Locale.US).format(Math.abs(amount))
        // A value that rounds to zero gets no sign, so -0.001 does not print "-$0.00".
        return if (amount < 0 && text != "$0.00") "-$text" else text
    }

    @JvmStatic
    fun format(value: Number?) = formatPrice(value)

    @JvmStatic
    fun formatCurrency(value: Number?) = formatPrice(value)

    @JvmStatic
    fun formatEarnings(value: Number?) = formatPrice(value)

    /**
     * A count or a points figure without a currency sign. Whole values print without decimals and
     * others as they are: 50.0 gives "50", 12.5 gives "12.5". Null shows as "0".
     */
    @JvmStatic
    fun formatAmount(value: Number?): String {
        val amount = value?.toDouble() ?: return "0"
        return if (amount == floor(amount) && !amount.isInfinite()) amount.toLong().toString()
        else value.toString()
    }

    @JvmStatic
    fun formatPoints(value: Number?) = formatAmount(value)

    @JvmStatic
    fun formatInteger(value: Int) = formatAmount(value)

    /** Whole percent saved from retail to store price, rounded: 80 against 100 gives 20. */
    @JvmStatic
    fun percentOff(retailPrice: Float, storePrice: Float): Int =
        if (retailPrice <= 0f) 0 else ((retailPrice - storePrice) / retailPrice * 100).roundToInt()

    @JvmStatic
    fun strikeThrough(textView: TextView) {
        textView.paintFlags = textView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    @JvmStatic
    fun applyStrikeThrough(textView: TextView) = strikeThrough(textView)

    /** The digits of the text, in order; null gives "". */
    @JvmStatic
    fun getDigits(text: String?): String = text?.filter { it in '0'..'9' }.orEmpty()

    /**
     * Masks a card number down to its last four digits, led by the brand when there is one:
     * ("4242424242424242", "Visa") gives "Visa **** **** **** 4242".
     */
    @JvmStatic
    @JvmOverloads
    fun formatNumber(number: String?, brand: Any? = null): String {
        val masked = MASK + getDigits(number).takeLast(4)
        val name = brand?.toString()?.trim().orEmpty()
        return if (name.isEmpty()) masked else "$name $masked"
    }

    /**
     * The same text as [formatNumber] from a card's last four digits and its brand. Callers pass
     * the two in either order, so the argument made only of digits is taken as the number.
     */
    @JvmStatic
    fun formatCardNumber(first: Any?, second: Any?): String {
        val firstText = first?.toString().orEmpty()
        val firstIsNumber = firstText.isNotEmpty() && firstText.all { it in '0'..'9' }
        return if (firstIsNumber) formatNumber(firstText, second) else formatNumber(second?.toString(), first)
    }

    /**
     * Social security number as typed, at most nine digits grouped 3-2-4: "123456789" gives
     * "123-45-6789" and "1234" gives "123-4".
     */
    @JvmStatic
    fun formatCardNumber(digits: String): String {
        val d = getDigits(digits).take(SSN_DIGITS)
        return listOf(d.take(3), d.drop(3).take(2), d.drop(5)).filter { it.isNotEmpty() }.joinToString("-")
    }

    /** Card expiry as "MM/YY": month 4 of 2027 gives "04/27". A missing part gives "". */
    @JvmStatic
    fun formatExpirationDate(month: Int?, year: Int?): String =
        if (month == null || year == null) "" else String.format(Locale.US, "%02d/%02d", month, year % 100)

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun formatExpiry(context: Context, month: Int?, year: Int?) = formatExpirationDate(month, year)

    @JvmStatic
    fun formatExpiration(context: Context, month: Int?, year: Int?) = formatExpiry(context, month, year)

    /** A fresh random id, always above zero, since callers keep 0 for "not drawn yet". */
    @JvmStatic
    fun randomSeed(): Int = Random.nextInt(1, Int.MAX_VALUE)

    @JvmStatic
    fun generateSeed() = randomSeed()

    @JvmStatic
    fun nextRandom() = randomSeed()

    @JvmStatic
    fun nextId() = randomSeed()

    @JvmStatic
    fun nextRequestId() = randomSeed()

    @JvmStatic
    fun getSessionId() = randomSeed()

    /** The search-people grid's columns. */
    @JvmStatic
    fun getColumnCount() = 2
}

/** The price text of [CardFormatter.formatPrice]: 60f.asPrice is "$60.00". */
val Number.asPrice: String
    get() = CardFormatter.formatPrice(this)

fun TextView.applyStrikeThrough() = CardFormatter.strikeThrough(this)

/** The same helper under the name some screens use. */
typealias FormatUtils = CardFormatter
