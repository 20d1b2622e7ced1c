/*
 * Pins the text produced by CardFormatter, FormatUtils, PriceFormatter and PhoneUtils for fixed
 * inputs; every check is a direct call with no Android setup.
 */
package net.dorsara.brivaro

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.CardFormatter
import unnamed.FormatUtils
import unnamed.PhoneUtils
import unnamed.PriceFormatter.formatFixedPrice
import unnamed.asPrice

class CardFormatterTest {

    @Test
    fun pricesAreDollarsWithTwoDecimalsAndLeadingMinus() {
        assertEquals("$10.00", CardFormatter.formatPrice(10f))
        assertEquals("$1,234.50", CardFormatter.format(1234.5))
        assertEquals("-$5.00", CardFormatter.formatPrice(-5f))
        // A tiny negative such as -0.001 rounds to zero and shows with no minus sign.
        assertEquals("$0.00", CardFormatter.formatPrice(-0.001))
        assertEquals("$0.00", formatFixedPrice(0))
        assertEquals("$60.00", 60f.asPrice)
    }

    @Test
    fun amountsDropDecimalsOnlyForWholeValues() {
        assertEquals("50", CardFormatter.formatPoints(50f))
        assertEquals("12.5", CardFormatter.formatAmount(12.5f))
        assertEquals("3", FormatUtils.formatAmount(3))
    }

    @Test
    fun percentOffIsRoundedAndZeroWithoutRetailPrice() {
        assertEquals(20, CardFormatter.percentOff(100f, 80f))
        // A retail price of 30 and a price of 20 save 10 of 30, which is 33.3 percent, rounded to
        // 33.
        assertEquals(33, CardFormatter.percentOff(30f, 20f))
        // A zero retail price yields 0 rather than a division by zero.
        assertEquals(0, CardFormatter.percentOff(0f, 10f))
    }

    @Test
    fun cardNumbersShowOnlyTheLastFourAfterTheBrand() {
        assertEquals("**** **** **** 4242", CardFormatter.formatNumber("4242 4242 4242 4242"))
        assertEquals("Visa **** **** **** 4242", CardFormatter.formatNumber("4242", "Visa"))
        assertEquals("Visa **** **** **** 4242", CardFormatter.formatCardNumber("4242", "Visa"))
        // Brand and number given in either order give the same text.
        assertEquals("Visa **** **** **** 4242", CardFormatter.formatCardNumber("Visa", "4242"))
    }

    @Test
    fun socialSecurityDigitsAreGrouped324AndCutAtNine() {
        assertEquals("123-4", CardFormatter.formatCardNumber("1234"))
        // Ten digits are cut to nine, then grouped 3, 2 and 4.
        assertEquals("123-45-6789", CardFormatter.formatCardNumber("1234567890"))
        // getDigits strips the dashes again, so nine digits survive the round trip unchanged.
        assertEquals("123456789", CardFormatter.getDigits(CardFormatter.formatCardNumber("123456789")))
    }

    @Test
    fun expiryIsMonthSlashTwoDigitYear() {
        assertEquals("04/27", CardFormatter.formatExpirationDate(4, 2027))
        assertEquals("", CardFormatter.formatExpirationDate(null, 2027))
    }

    @Test
    fun randomIdsAreAlwaysPositive() {
        repeat(200) { assertTrue(CardFormatter.nextRequestId() > 0) }
    }

    @Test
    fun phoneNumbersAreFormattedAsTypedWithoutCountryCode() {
        assertEquals("", PhoneUtils.formatPhone(""))
        // The leading 1 is dropped as a country code, leaving one digit after the opening bracket.
        assertEquals("(5", PhoneUtils.formatPhone("15"))
        assertEquals("(555) 1", PhoneUtils.formatPhone("5551"))
        // Twelve digits lose the leading 1 and anything past ten digits, here the trailing 8.
        assertEquals("(555) 123-4567", PhoneUtils.formatPhone("155512345678"))
        assertEquals("5551234567", PhoneUtils.getUnformatPhoneNumber("(555) 123-4567"))
    }
}
