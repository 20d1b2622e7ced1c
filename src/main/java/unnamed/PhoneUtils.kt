package unnamed

/**
 * US phone numbers. The field shows "(555) 123-4567", 14 characters when complete; the address
 * stores only the digits.
 */
object PhoneUtils {

    /**
     * Formats the digits typed so far. A leading "1" is the country code and is dropped, and
     * anything past ten digits is cut: "15551234567" gives "(555) 123-4567", "5551" gives
     * "(555) 1" and "55" gives "(55".
     */
    fun formatPhone(digits: String): String {
        val d = CardFormatter.getDigits(digits).removePrefix("1").take(10)
        return when {
            d.isEmpty() -> ""
            d.length <= 3 -> "($d"
            d.length <= 6 -> "(${d.take(3)}) ${d.drop(3)}"
            else -> "(${d.take(3)}) ${d.substring(3, 6)}-${d.drop(6)}"
        }
    }

    /** The digits of a formatted number: "(555) 123-4567" gives "5551234567". */
    fun getUnformatPhoneNumber(phone: String?): String = CardFormatter.getDigits(phone)
}
