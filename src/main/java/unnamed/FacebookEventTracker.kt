/*
 * Builds Bundle payloads for app analytics events and hands each one to a single shared
 * EventLogger, which is created from the application context when the object first initializes.
 * The same initialization turns on Facebook SDK app-event logging behavior. Each public method
 * fills a fresh Bundle and logs one named event. The cart and purchase methods serialize item data
 * to JSON strings through Gson. Purchases go through the logger's logPurchase with a BigDecimal
 * amount and USD currency, while every other method uses logEvent. Nothing is kept between calls
 * except the logger.
 */
package unnamed

import android.os.Bundle
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.google.gson.Gson
import java.math.BigDecimal
import java.util.Currency
import net.dorsara.brivaro.application.BrivaroApp

/*
Tracking Facebook SDK events
 */
object FacebookEventTracker {

    // Initializes the Facebook event logger
    private val eventLogger: EventLogger = EventLogger.factory.newLogger(BrivaroApp.context)

    // Facebook SDK logging behavior for app events
    init {
        // This runs after eventLogger is created, because property initializers and init blocks in
        // an object execute in declaration order.
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
    }

    /**
     * Tracks the ADD_TO_CART event of the Facebook SDK.
     * Param content_ids must be a single item.
     * Currency will always be USD.
     */
    fun logAddToCart(
        itemCode: String,
        itemName: String,
        brandName: String,
        categoryName: String,
        originalPrice: Float,
        price: Float,
        variation: String,
        quantity: Int,
        storeOwnerUsername: String
    ) {
        // content_ids is a JSON array string holding only the one item code, for example code A1
        // becomes ["A1"].
        val facebookViewItemPayload = Bundle()
        facebookViewItemPayload.putString("content_ids", Gson().toJson(arrayOf(itemCode)).toString())
        facebookViewItemPayload.putString(
            "fb_content_type",
            "product"
        )
        facebookViewItemPayload.putString(
            "content_name",
            itemName
        )
        facebookViewItemPayload.putString(
            "fb_product_category",
            categoryName
        )
        // value is the line total at the given unit price, for example price 12.5 with quantity 3
        // gives 37.5.
        facebookViewItemPayload.putFloat(
            "value",
            price * quantity
        )
        facebookViewItemPayload.putString(
            "fb_currency",
            "USD"
        )
        facebookViewItemPayload.putInt("quantity", quantity)
        // The store owner goes under user_store_id, the same key that logViewContent, logViewAr
        // and the user view methods use for store usernames.
        facebookViewItemPayload.putString("user_store_id", storeOwnerUsername)
        eventLogger.logEvent("fb_mobile_add_to_cart", facebookViewItemPayload)
    }

    /**
     * Tracks the ADD_TO_WISHLIST event of the Facebook SDK.
     * Param content_ids must be a single item.
     * Currency will always be USD.
     */
    fun logAddToWishlist(
        itemCode: String,
        itemName: String,
        brandName: String?,
        categoryName: String?,
        originalPrice: Float,
        price: Float,
        storeOwner: String?
    ) {
        // Unlike add-to-cart, this payload sends value as the single price and sends no content
        // type or quantity. A null category or store owner is stored in the Bundle as a null
        // string.
        val facebookViewItemPayload = Bundle()
        facebookViewItemPayload.putString("content_ids", Gson().toJson(arrayOf(itemCode)).toString())
        facebookViewItemPayload.putString(
            "content_name",
            itemName
        )
        facebookViewItemPayload.putString(
            "fb_product_category",
            categoryName
        )
        facebookViewItemPayload.putFloat(
            "value",
            price
        )
        facebookViewItemPayload.putString(
            "fb_currency",
            "USD"
        )
        facebookViewItemPayload.putString("user_store_id", storeOwner)
        eventLogger.logEvent("fb_mobile_add_to_wishlist", facebookViewItemPayload)
    }

    /**
     * Tracks the INITIATED_CHECKOUT event of the Facebook SDK.
     * Param contents includes all the cart items.
     * Currency will always be USD.
     */
    fun logInitiateCheckout(cartItems: List<ProductItem>, totalPrice: Float) {
        val facebookViewItemPayload = Bundle()

        // count sums units rather than lines. It is filled as a side effect of the Array
        // initializer, which runs once per index in order, so it is complete before fb_num_items
        // is written. For example, lines with 2 and 3 units give 5.
        var count = 0
        val contents = Array(cartItems.size) { index ->
            val cartItem = cartItems[index]
            count += cartItem.units
            // A missing code, brand or category becomes an empty string. The last field is
            // originalPrice minus discountPrice, for example 20 and 15 give 5.
            CartItemInitCheckoutFbTracking(
                cartItem.code ?: "",
                cartItem.brand?.name ?: "",
                cartItem.category?.name ?: "", cartItem.originalPrice, cartItem.units, cartItem.originalPrice - cartItem.discountPrice
            )
        }
        facebookViewItemPayload.putInt(
            "fb_num_items",
            count
        )
        facebookViewItemPayload.putString(
            "contents",
            Gson().toJson(contents).toString()
        )
        facebookViewItemPayload.putString(
            "fb_currency",
            "USD"
        )
        // value is the caller's total and is not recomputed from the items or their units.
        facebookViewItemPayload.putFloat(
            "value",
            totalPrice
        )

        eventLogger.logEvent("fb_mobile_initiated_checkout", facebookViewItemPayload)
    }

    /**
     * Tracks a click on a home banner
     */
    fun logBannerClick(banner: Banner) {
        // Starts from toBundle(banner) and adds campaign only when it is non-null, so otherwise
        // the key is absent rather than null.
        val eventParams = toBundle(banner)
        if (banner.campaign != null){
            eventParams.putString("campaign", banner.campaign)
        }
        eventLogger.logEvent("home_banner_click", eventParams)
    }

    /**
     * Tracks the login event with the registration method.
     */
    fun logLogin(method: String) {
        // The method string is sent as given under fb_registration_method, with no validation.
        val facebookViewItemPayload = Bundle()
        facebookViewItemPayload.putString(
            "fb_registration_method",
            method
        )
        eventLogger.logEvent("login", facebookViewItemPayload)
    }

    /**
     * Tracks the PURCHASE event of the Facebook SDK.
     * Param contents includes all the purchase items.
     * Currency will always be USD.
     */
    fun logPurchase(
        cartItems: List<ProductItem>,
        coupon: String,
        blings: Float,
        shipping: Float,
        tax: Float,
        totalPrice: Float
    ) {
        // The payload is built like logInitiateCheckout, plus a content type and the order
        // breakdown fields further down.
        val facebookViewItemPayload = Bundle()
        facebookViewItemPayload.putString(
            "fb_content_type",
            "product"
        )
        var count = 0
        // Same unit counting and field mapping as logInitiateCheckout, but built as
        // CartItemPurchaseFbTracking.
        val contents = Array(cartItems.size) { index ->
            val cartItem = cartItems[index]
            count += cartItem.units
            CartItemPurchaseFbTracking(
                cartItem.code ?: "",
                cartItem.brand?.name ?: "",
                cartItem.category?.name ?: "", cartItem.originalPrice, cartItem.units, cartItem.originalPrice - cartItem.discountPrice
            )
        }
        facebookViewItemPayload.putInt(
            "fb_num_items",
            count
        )
        facebookViewItemPayload.putString(
            "contents",
            Gson().toJson(contents).toString()
        )
        facebookViewItemPayload.putString(
            "fb_currency",
            "USD"
        )
        facebookViewItemPayload.putFloat(
            "value",
            totalPrice
        )
        // coupon, blings, shipping and tax are sent as separate fields. value stays the caller's
        // totalPrice and is not derived from them.
        facebookViewItemPayload.putString(
            "coupon",
            coupon
        )

        facebookViewItemPayload.putFloat(
            "blings",
            blings
        )

        facebookViewItemPayload.putFloat(
            "shipping",
            shipping
        )

        facebookViewItemPayload.putFloat(
            "tax",
            tax
        )

        // The amount goes through BigDecimal(Double), which keeps the float's exact binary value.
        // For example, 19.99f arrives as about 19.98999977 rather than 19.99.
        eventLogger.logPurchase(BigDecimal(totalPrice.toDouble()), Currency.getInstance("USD"), facebookViewItemPayload)
    }

    /**
     * Tracks the REMOVE_FROM_CART event.
     * Param contents must be a single item.
     * Currency will always be USD.
     */
    fun logRemoveFromCart(cartItem: ProductItem) {
        val facebookViewItemPayload = Bundle()
        // contents is a single JSON object, not an array, and it carries no discount amount field,
        // unlike the checkout and purchase entries.
        facebookViewItemPayload.putString(
            "contents",
            Gson().toJson(CartItemFbRemoveTracking(
                cartItem.code ?: "",
                cartItem.brand?.name ?: "",
                cartItem.category?.name ?: "",
                cartItem.originalPrice,
                cartItem.units
            )).toString()
        )
        facebookViewItemPayload.putString(
            "fb_currency",
            "USD"
        )
        // value is discountPrice times units, for example 15 with 2 units gives 30, rather than a
        // caller-supplied price.
        facebookViewItemPayload.putFloat(
            "value",
            cartItem.discountPrice * cartItem.units
        )
        eventLogger.logEvent("RemoveFromCart", facebookViewItemPayload)
    }

    /**
     * Tracks the SEARCHED event of the Facebook SDK.
     */
    fun logSearch(text: String) {
        val facebookViewItemPayload = Bundle()
        // The search text is logged unchanged, including when it is empty.
        facebookViewItemPayload.putString("fb_search_string", text)
        eventLogger.logEvent("fb_mobile_search", facebookViewItemPayload)
    }

    /**
     * Tracks the share event for an item.
     */
    fun logShare(code: String) {
        val facebookViewItemPayload = Bundle()
        // Only the item code and content type are sent, with no value or currency.
        facebookViewItemPayload.putString("item_id", code)
        facebookViewItemPayload.putString(
            "fb_content_type",
            "product"
        )
        eventLogger.logEvent("share", facebookViewItemPayload)
    }

    /**
     * Tracks the VIEW_AR event with the try time of an item.
     */
    fun logViewAr(itemCode: String, storeUsername: String, time: Long) {
        val facebookViewItemPayload = Bundle()
        facebookViewItemPayload.putString("item_id", itemCode)
        facebookViewItemPayload.putString("user_store_id", storeUsername)
        // try_time is passed through as the caller's Long, with no unit conversion.
        facebookViewItemPayload.putLong("try_time", time)
        eventLogger.logEvent("view_ar", facebookViewItemPayload)
    }

    /**
     * Tracks the VIEW_CONTENT event of the Facebook SDK.
     * Param fb_content_id must be a single item.
     * Currency will always be USD.
     */
    fun logViewContent(item: Product) {
        val facebookViewItemPayload = Bundle()
        // fb_content_id holds the item id as a one-element JSON array string. Both the category
        // name and the owner's username may be null here.
        facebookViewItemPayload.putString("fb_content_id", Gson().toJson(arrayOf(item.itemId)).toString())
        facebookViewItemPayload.putString(
            "fb_content_type",
            "product"
        )
        facebookViewItemPayload.putString(
            "content_name",
            item.name
        )
        facebookViewItemPayload.putString(
            "fb_product_category",
            item.category?.name
        )
        facebookViewItemPayload.putFloat(
            "value",
            item.price
        )
        facebookViewItemPayload.putString(
            "fb_currency",
            "USD"
        )
        facebookViewItemPayload.putString("user_store_id", item.owner?.userName)
        eventLogger.logEvent("fb_mobile_content_view", facebookViewItemPayload)
    }

    /**
     * Tracks the VIEW_POST_DETAIL event.
     */
    fun logViewPostDetail(postId: String, storeUsername: String) {
        val facebookViewItemPayload = Bundle()
        // Post and store identifiers are logged as given, with no price or currency fields.
        facebookViewItemPayload.putString("post_id", postId)
        facebookViewItemPayload.putString("user_store_id", storeUsername)
        eventLogger.logEvent("view_post_detail", facebookViewItemPayload)
    }

    /**
     * Tracks the VIEW_USER_LATEST event.
     */
    fun logViewUserLatest(username: String) {
        val facebookViewItemPayload = Bundle()
        // This method and the next two send an identical payload and differ only in their event
        // name.
        facebookViewItemPayload.putString("user_store_id", username)
        eventLogger.logEvent("view_user_latest", facebookViewItemPayload)
    }

    /**
     * Tracks the VIEW_USER_POSTS event.
     */
    fun logViewUserPosts(username: String) {
        val facebookViewItemPayload = Bundle()
        facebookViewItemPayload.putString("user_store_id", username)
        eventLogger.logEvent("view_user_posts", facebookViewItemPayload)
    }

    /**
     * Tracks the VIEW_USER_STORE event.
     */
    fun logViewUserStore(username: String) {
        val facebookViewItemPayload = Bundle()
        facebookViewItemPayload.putString("user_store_id", username)
        eventLogger.logEvent("view_user_store", facebookViewItemPayload)
    }
}
