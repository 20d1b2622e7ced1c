/*
 * Every member has an empty default body, so implementers override only the events they need.
 */
package unnamed

interface OrderCallback {
    fun onPurchaseCompleted() {}

    fun close() {}

    fun onOrderPlaced(orderId: String) {}
}
