package unnamed

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

/** Keeps the cart badge's count ([CartRepository]) as the cart changes. */
object Analytics {
    /** The facade itself, for callers that write Analytics.instance(). */
    fun instance(): Analytics = this

    /** A gold-box order was opened to keep or return its items (a breadcrumb; the cart is unchanged). */
    fun track() = FirebaseCrashlytics.getInstance().log("Gold box order return opened.")

    /** The whole cart as now loaded. */
    fun trackCart(entries: List<CartEntry>) = CartRepository.save(entries)

    /** The items of the cart after one of them changed. */
    fun saveItems(items: List<ProductItem>) = CartRepository.saveItems(items)

    /** An order was placed: its items have left the cart. */
    fun trackCheckoutCompleted() = CartRepository.save(emptyList())

    /** Units of an item were added to the cart. */
    @Suppress("UNUSED_PARAMETER")
    fun logAddToCart(units: Int, size: String, itemId: String, storeId: String) = CartRepository.add(units)

    /** An AR try-on item was shown for this many whole seconds. */
    fun trackItem(itemId: String, name: String, seconds: Long) =
        Firebase.analytics.logEvent("ar_item_view", Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, itemId)
            putString(FirebaseAnalytics.Param.ITEM_NAME, name)
            putLong("view_seconds", seconds)
        })
}
