package unnamed

import net.dorsara.brivaro.R
import java.util.Locale

/** The icon of a card brand, as the card list shows it; -1 for a brand without one. */
object CardTypeResolver {

    @JvmStatic
    fun getIconResource(type: String?): Int =
        when (type?.lowercase(Locale.ROOT)?.replace(" ", "")) {
            "visa" -> R.drawable.ic_card_visa
            "mastercard" -> R.drawable.ic_card_mastercard
            "amex", "americanexpress" -> R.drawable.ic_card_amex
            "discover" -> R.drawable.ic_card_discover
            else -> -1
        }
}
