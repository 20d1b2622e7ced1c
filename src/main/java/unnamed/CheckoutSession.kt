package unnamed

/**
 * What the next checkout screen is for, set by the screen that opens it (the gold box review sets
 * a gold box checkout with no shipping fee yet).
 */
class CheckoutSession private constructor() {
    var isCart: Boolean = false
        private set
    var isGoldBox: Boolean = false
        private set
    var isSubscription: Boolean = false
        private set
    var shippingFee: Float = 0f
        private set

    fun configure(isCart: Boolean, isGoldBox: Boolean, isSubscription: Boolean, shippingFee: Float) {
        this.isCart = isCart
        this.isGoldBox = isGoldBox
        this.isSubscription = isSubscription
        this.shippingFee = shippingFee
    }

    companion object {
        private val session = CheckoutSession()

        @JvmStatic
        fun getInstance(): CheckoutSession = session
    }
}
