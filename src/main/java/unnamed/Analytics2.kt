/*
 * Sends each app event to two sinks, AnalyticsLogger first and then FacebookEventTracker, with the
 * same arguments; the object keeps no state of its own. Screens call the public track methods, and
 * two private helpers handle the wishlist and begin-checkout pairs. The wishlist paths filter
 * before logging: only items marked favorite with a non-null, non-empty code are sent. A store
 * item's discount price falls back to its original price when it is not positive.
 */
package unnamed

object Analytics2 {
    /**
     * Shared by trackCartItem and trackStoreItem, which have already checked the code. Nullable
     * brand, category and store names are passed on as null, not replaced.
     */
    private fun trackAddToCartWishlist(
        productCode: String,
        productName: String,
        brandName: String?,
        categoryName: String?,
        originalPrice: Float,
        discountPrice: Float,
        storeName: String?
    ) {
        AnalyticsLogger.logAddToWishlist(
            productCode, productName, brandName, categoryName, originalPrice, discountPrice, storeName)
        FacebookEventTracker
            .logAddToWishlist(productCode, productName, brandName, categoryName, originalPrice, discountPrice, storeName)
    }

    /**
     * Reached only from trackCartList, once per cart entry, with that entry's item list and total.
     */
    private fun trackBeginCheckout(products: List<ProductItem>, total: Float) {
        AnalyticsLogger.logBeginCheckout(products, total)
        FacebookEventTracker.logInitiateCheckout(products, total)
    }

    fun trackAddToCart(
        itemCode: String,
        itemName: String,
        brandName: String,
        categoryName: String,
        originalPrice: Float,
        discountPrice: Float,
        variation: String,
        quantity: Int,
        storeOwnerUsername: String
    ) {
        AnalyticsLogger.logAddToCart(
            itemCode, itemName, brandName, categoryName, originalPrice, discountPrice, variation, quantity, storeOwnerUsername
        )
        FacebookEventTracker.logAddToCart(
            itemCode, itemName, brandName, categoryName, originalPrice, discountPrice, variation, quantity, storeOwnerUsername
        )
    }

    fun trackCartItem(cartItem: ProductItem) {
        // Items not marked favorite are ignored. A null or empty code also ends the call, because
        // the code is the one argument the helper needs non-null.
        if (!cartItem.isFavorite) return
        val productCode = cartItem.code.takeIf { !it.isNullOrEmpty() } ?: return
        // A null name becomes an empty string, and both prices are passed as stored, without the
        // fallback that trackStoreItem applies.
        trackAddToCartWishlist(
            productCode,
            cartItem.name ?: "",
            cartItem.brand?.name,
            cartItem.category?.name,
            cartItem.originalPrice,
            cartItem.discountPrice,
            cartItem.store?.userName
        )
    }

    fun trackStoreItem(storeItem: Product) {
        if (!storeItem.isFavorite) return
        val productCode = storeItem.code.takeIf { !it.isNullOrEmpty() } ?: return
        val originalPrice = storeItem.originalPrice
        // A discount of zero or below counts as no discount. With originalPrice 49.0 and
        // discountPrice 0, both price arguments become 49.0; a discountPrice of 39.0 would be
        // kept.
        val discountPrice = if (storeItem.discountPrice > 0) storeItem.discountPrice else originalPrice
        trackAddToCartWishlist(
            productCode,
            storeItem.name ?: "",
            storeItem.brand?.name,
            storeItem.category?.name,
            originalPrice,
            discountPrice,
            storeItem.store?.userName
        )
    }

    fun trackCartList(cartList: List<CartEntry>) {
        // Each cart entry gets its own begin-checkout pair, so a cart of three entries logs three
        // checkouts and an empty list logs none.
        for (cartItem in cartList) {
            trackBeginCheckout(cartItem.items, cartItem.total)
        }
    }

    fun trackBanner(banner: Banner) {
        AnalyticsLogger.logHomeBannerClick(banner)
        FacebookEventTracker.logBannerClick(banner)
    }

    fun trackMethod(method: String) {
        AnalyticsLogger.logLogin(method)
        FacebookEventTracker.logLogin(method)
    }

    fun trackCoupon(
        cartItems: List<ProductItem>,
        coupon: String,
        checkoutValue: Float,
        vatValue: Float,
        shippingValue: Float,
        totalValue: Float
    ) {
        // The same six values, coupon included, go to both sinks as a purchase event.
        AnalyticsLogger.logPurchase(cartItems, coupon, checkoutValue, vatValue, shippingValue, totalValue)
        FacebookEventTracker
            .logPurchase(cartItems, coupon, checkoutValue, vatValue, shippingValue, totalValue)
    }

    fun trackCartItemEvent(cartItem: ProductItem) {
        AnalyticsLogger.logAddToCartItem(cartItem)
        FacebookEventTracker.logRemoveFromCart(cartItem)
    }

    fun trackText(text: String) {
        AnalyticsLogger.logSearch(text)
        FacebookEventTracker.logSearch(text)
    }

    fun trackCode(code: String) {
        AnalyticsLogger.logShare(code)
        FacebookEventTracker.logShare(code)
    }

    fun trackMethodEvent(method: String) {
        AnalyticsLogger.logSignUp(method)
        FacebookEventTracker.logLogin(method)
    }

    fun trackItem(itemCode: String, storeUsername: String, duration: Long) {
        AnalyticsLogger.logViewArItem(itemCode, storeUsername, duration)
        FacebookEventTracker.logViewAr(itemCode, storeUsername, duration)
    }

    fun trackItemEvent(item: Product) {
        AnalyticsLogger.logViewItem(item)
        FacebookEventTracker.logViewContent(item)
    }

    fun trackPost(postId: String, storeUsername: String) {
        AnalyticsLogger.logViewPostDetail(postId, storeUsername)
        FacebookEventTracker.logViewPostDetail(postId, storeUsername)
    }

    fun trackUsername(username: String) {
        AnalyticsLogger.logViewUserLatest(username)
        FacebookEventTracker.logViewUserLatest(username)
    }

    fun trackUsernameEvent(username: String) {
        AnalyticsLogger.logViewUserPosts(username)
        FacebookEventTracker.logViewUserPosts(username)
    }

    fun trackUserAction(username: String) {
        AnalyticsLogger.logViewUserStore(username)
        FacebookEventTracker.logViewUserStore(username)
    }
}
