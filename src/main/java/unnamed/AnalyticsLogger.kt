/*
 * Builds Firebase Analytics events for shopping, account and browsing actions and logs them
 * through one lazily created FirebaseAnalytics instance. Every method makes a fresh Bundle, fills
 * it with parameters and calls logEvent once, so the methods share no state besides that instance
 * and can be called in any order. Commerce events put USD as currency, an ITEMS array of per-item
 * bundles and a VALUE total; the rest carry only a few string or long parameters, some under
 * custom keys like user_store_id.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

internal object AnalyticsLogger {
    /**
     * Created on first use, so Firebase.analytics is only touched when the first event is logged;
     * later calls reuse the same instance.
     */
    private val analytics by lazy { Firebase.analytics }

    /**
     * Logs ADD_TO_CART for one item given as raw fields; the item bundle's PRICE comes from price,
     * while the event VALUE is computed from unitPrice and quantity.
     */
    fun logAddToCart(
        itemCode: String,
        itemName: String,
        brandName: String,
        categoryName: String,
        price: Float,
        unitPrice: Float,
        variation: String,
        quantity: Int,
        storeOwnerUsername: String
    ) {
        val bundle = Bundle().apply {
            // Currency is fixed to USD, so the prices and values passed here are reported in that
            // currency.
            putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        }
        bundle.putParcelableArray(
            FirebaseAnalytics.Param.ITEMS,
            arrayOf(
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, itemCode)
                    putString(FirebaseAnalytics.Param.ITEM_BRAND, brandName)
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryName)
                    putFloat(FirebaseAnalytics.Param.PRICE, price)
                    putInt(FirebaseAnalytics.Param.QUANTITY, quantity)
                }
            )
        )
        bundle.putString("user_store_id", storeOwnerUsername)
        // Float product: unitPrice 2.5 with quantity 4 gives VALUE 10.0.
        bundle.putFloat(FirebaseAnalytics.Param.VALUE, unitPrice * quantity)
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
    }

    /**
     * Logs a wishlist add under the custom event name add_to_wishlist; the item quantity is always
     * 1 and VALUE is taken as given, not computed.
     */
    fun logAddToWishlist(
        itemCode: String,
        itemName: String,
        brandName: String?,
        categoryName: String?,
        price: Float,
        value: Float,
        storeOwnerUsername: String?
    ) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        }
        bundle.putParcelableArray(
            FirebaseAnalytics.Param.ITEMS,
            arrayOf(
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, itemCode)
                    // brandName and categoryName may be null; putString then stores a null entry
                    // under the key rather than skipping it.
                    putString(FirebaseAnalytics.Param.ITEM_BRAND, brandName)
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryName)
                    putFloat(FirebaseAnalytics.Param.PRICE, price)
                    putInt(FirebaseAnalytics.Param.QUANTITY, 1)
                }
            )
        )
        bundle.putString("user_store_id", storeOwnerUsername)
        bundle.putFloat(FirebaseAnalytics.Param.VALUE, value)
        analytics.logEvent("add_to_wishlist", bundle)
    }

    /**
     * Logs BEGIN_CHECKOUT with one item bundle per cart entry, in list order; an empty list yields
     * an empty ITEMS array. VALUE is the caller's total and is not derived from the items.
     */
    fun logBeginCheckout(cartItems: List<ProductItem>, value: Float) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        }
        bundle.putParcelableArray(
            FirebaseAnalytics.Param.ITEMS,
            cartItems.map { cartItem ->
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, cartItem.code)
                    putString(FirebaseAnalytics.Param.ITEM_BRAND, cartItem.brand?.name)
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, cartItem.category?.name)
                    putFloat(FirebaseAnalytics.Param.PRICE, cartItem.originalPrice)
                    putInt(FirebaseAnalytics.Param.QUANTITY, cartItem.units)
                    // Per-unit discount: originalPrice 20 and discountPrice 15 give DISCOUNT 5,
                    // independent of units.
                    putFloat(FirebaseAnalytics.Param.DISCOUNT, cartItem.originalPrice - cartItem.discountPrice)
                }
            }.toTypedArray()
        )
        bundle.putFloat(FirebaseAnalytics.Param.VALUE, value)
        analytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle)
    }

    /**
     * Starts from the bundle toBundle builds for the banner, then adds the campaign and logs the
     * custom home_banner_click event.
     */
    fun logHomeBannerClick(banner: Banner) {
        val bundle = toBundle(banner)
        bundle.putString(FirebaseAnalytics.Param.CAMPAIGN, banner.campaign)
        analytics.logEvent("home_banner_click", bundle)
    }

    fun logLogin(method: String) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.METHOD, method)
        }
        analytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
    }

    /**
     * Logs PURCHASE with the same per-item layout as logBeginCheckout plus order-level coupon,
     * shipping, tax and a custom blings amount; value is passed through as the order total.
     */
    fun logPurchase(
        cartItems: List<ProductItem>,
        coupon: String,
        blings: Float,
        shipping: Float,
        tax: Float,
        value: Float
    ) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        }
        bundle.putParcelableArray(
            FirebaseAnalytics.Param.ITEMS,
            cartItems.map { cartItem ->
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, cartItem.code)
                    putString(FirebaseAnalytics.Param.ITEM_BRAND, cartItem.brand?.name)
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, cartItem.category?.name)
                    putFloat(FirebaseAnalytics.Param.PRICE, cartItem.originalPrice)
                    putInt(FirebaseAnalytics.Param.QUANTITY, cartItem.units)
                    putFloat(FirebaseAnalytics.Param.DISCOUNT, cartItem.originalPrice - cartItem.discountPrice)
                }
            }.toTypedArray()
        )
        bundle.putFloat(FirebaseAnalytics.Param.VALUE, value)
        bundle.putString(FirebaseAnalytics.Param.COUPON, coupon)
        bundle.putFloat("blings", blings)
        bundle.putFloat(FirebaseAnalytics.Param.SHIPPING, shipping)
        bundle.putFloat(FirebaseAnalytics.Param.TAX, tax)
        analytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle)
    }

    /**
     * Logs ADD_TO_CART from a ProductItem; PRICE reports originalPrice while VALUE uses
     * discountPrice, e.g. originalPrice 20, discountPrice 15 and units 2 give PRICE 20 and VALUE
     * 30.
     */
    fun logAddToCartItem(cartItem: ProductItem) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        }
        bundle.putParcelableArray(
            FirebaseAnalytics.Param.ITEMS,
            arrayOf(
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, cartItem.code)
                    putString(FirebaseAnalytics.Param.ITEM_BRAND, cartItem.brand?.name)
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, cartItem.category?.name)
                    putFloat(FirebaseAnalytics.Param.PRICE, cartItem.originalPrice)
                    putInt(FirebaseAnalytics.Param.QUANTITY, cartItem.units)
                }
            )
        )
        bundle.putFloat(FirebaseAnalytics.Param.VALUE, cartItem.discountPrice * cartItem.units)
        analytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle)
    }

    fun logSearch(text: String) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SEARCH_TERM, text)
        }
        analytics.logEvent(FirebaseAnalytics.Event.SEARCH, bundle)
    }

    /**
     * Share events always describe a product: the code goes under ITEM_ID and CONTENT_TYPE is
     * fixed to product.
     */
    fun logShare(code: String) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, code)
            putString(FirebaseAnalytics.Param.CONTENT_TYPE, "product")
        }
        analytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle)
    }

    /**
     * Same single METHOD parameter as logLogin, but logged under the custom sign_up event name.
     */
    fun logSignUp(method: String) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.METHOD, method)
        }
        analytics.logEvent("sign_up", bundle)
    }

    /**
     * Custom view_ar event; tryTime is stored as a long under try_time, with the store id under
     * the same user_store_id key the commerce events use.
     */
    fun logViewArItem(itemCode: String, storeUsername: String, tryTime: Long) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, itemCode)
            putString("user_store_id", storeUsername)
            putLong("try_time", tryTime)
        }
        analytics.logEvent("view_ar", bundle)
    }

    /**
     * Logs VIEW_ITEM for one Product with quantity 1; the seller's user name becomes user_store_id
     * and is null when there is no seller.
     */
    fun logViewItem(item: Product) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.CURRENCY, "USD")
        }
        bundle.putParcelableArray(
            FirebaseAnalytics.Param.ITEMS,
            arrayOf(
                Bundle().apply {
                    putString(FirebaseAnalytics.Param.ITEM_ID, item.itemId)
                    putString(FirebaseAnalytics.Param.ITEM_BRAND, item.brand?.name)
                    putString(FirebaseAnalytics.Param.ITEM_CATEGORY, item.category?.name)
                    putFloat(FirebaseAnalytics.Param.PRICE, item.price)
                    putInt(FirebaseAnalytics.Param.QUANTITY, 1)
                }
            )
        )
        bundle.putString("user_store_id", item.seller?.userName)
        bundle.putFloat(FirebaseAnalytics.Param.VALUE, item.value)
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle)
    }

    fun logViewPostDetail(postId: String, storeUsername: String) {
        val bundle = Bundle().apply {
            putString("post_id", postId)
            putString("user_store_id", storeUsername)
        }
        analytics.logEvent("view_post_detail", bundle)
    }

    /**
     * This and the next two methods differ only in event name, each sending just the username
     * under user_store_id.
     */
    fun logViewUserLatest(username: String) {
        val bundle = Bundle().apply {
            putString("user_store_id", username)
        }
        analytics.logEvent("view_user_latest", bundle)
    }

    fun logViewUserPosts(username: String) {
        val bundle = Bundle().apply {
            putString("user_store_id", username)
        }
        analytics.logEvent("view_user_posts", bundle)
    }

    fun logViewUserStore(username: String) {
        val bundle = Bundle().apply {
            putString("user_store_id", username)
        }
        analytics.logEvent("view_user_store", bundle)
    }
}
