package unnamed

/** Keeps the cart badge's count ([CartRepository]) as the cart changes. */
object Analytics {
    /** The whole cart as now loaded. */
    fun trackCart(entries: List<CartEntry>) = CartRepository.save(entries)

    /** The items of the cart after one of them changed. */
    fun saveItems(items: List<ProductItem>) = CartRepository.saveItems(items)

    /** An order was placed: its items have left the cart. */
    fun trackCheckoutCompleted() = CartRepository.save(emptyList())

    /** Units of an item were added to the cart. */
    @Suppress("UNUSED_PARAMETER")
    fun logAddToCart(units: Int, size: String, itemId: String, storeId: String) = CartRepository.add(units)
}
