package unnamed

/** The cart as last loaded, kept for the cart badges. */
object CartRepository {
    /** The number of items (units) in the cart. */
    var cartCount = 0
        private set

    fun save(entries: List<CartEntry>) {
        cartCount = entries.sumOf { entry -> entry.items.sumOf { it.units } }
    }

    fun saveItems(items: List<ProductItem>) {
        cartCount = items.sumOf { it.units }
    }

    fun add(units: Int) {
        cartCount += units
    }
}
