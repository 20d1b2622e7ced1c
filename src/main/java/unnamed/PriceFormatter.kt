package unnamed

/**
 * The order-summary names for [CardFormatter.formatPrice]: every row of the gold-box order screen,
 * whole-dollar constants included, reads as dollars with two decimals.
 */
object PriceFormatter {

    fun formatPrice(value: Number?) = CardFormatter.formatPrice(value)

    fun formatFixedPrice(value: Number?) = CardFormatter.formatPrice(value)

    fun formatTax(value: Number?) = CardFormatter.formatPrice(value)

    fun formatTotal(value: Number?) = CardFormatter.formatPrice(value)
}
