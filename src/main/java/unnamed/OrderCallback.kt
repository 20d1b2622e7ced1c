package unnamed

/**
 * Every method has an empty default, so implementers override only what they need.
 */
interface OrderCallback {
    fun onStart() {}

    fun close() {}

    fun onOrderPlaced(orderId: String) {}
}
