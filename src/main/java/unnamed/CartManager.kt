package unnamed

import android.os.Bundle
import com.android.volley.Request
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.annotations.SerializedName
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i
import java.io.Serializable

/**
 * The gold-box cart's checkout information (GET goldbox/cart), loaded once and kept until a forced
 * reload. Listeners asking while it loads are answered when it arrives.
 */
class CartManager private constructor() {

    /** What the gold-box checkout offers; Java-style field names as the order screen reads them. */
    class CartInfo : Serializable {
        @SerializedName("shipping_methods") var mShippingMethods: List<Option>? = null
    }

    interface CartListener {
        fun onCartLoaded(cartInfo: CartInfo?)
        fun onCartError(error: ApiError)
    }

    private var cartInfo: CartInfo? = null
    private var loading = false
    private val pending = mutableListOf<CartListener>()

    /** Answers at once when the info is loaded; otherwise waits for (and starts) the load. */
    fun requestCartInfo(listener: CartListener) {
        val info = cartInfo
        if (info != null && !loading) {
            listener.onCartLoaded(info)
            return
        }
        pending += listener
        loadCart(false, false, false, 0f)
    }

    /**
     * Loads the cart info for the given delivery (pickup, pre-order) and last shipping fee. Without
     * [forceReload] a loaded or loading cart is kept.
     */
    fun loadCart(pickup: Boolean, preOrder: Boolean, forceReload: Boolean, shippingFee: Float) {
        if (loading || (cartInfo != null && !forceReload)) return
        loading = true
        val query = Bundle().apply {
            putBoolean("pickup", pickup)
            putBoolean("pre_order", preOrder)
            putFloat("shipping_fee", shippingFee)
        }
        FirebaseCrashlytics.getInstance().log("Get gold box cart info API.")
        ApiClient.call(Request.Method.GET, ApiPaths.GOLDBOX_CART, i(object : h<CartInfo, ApiError>() {
            override fun c() {}

            override fun b() {}

            override fun d(result: CartInfo?) {
                loading = false
                cartInfo = result
                notifyListeners { it.onCartLoaded(result) }
            }

            override fun a(error: ApiError) {
                loading = false
                notifyListeners { it.onCartError(error) }
            }
        }, query), CartInfo::class.java, TAG, ApiClient.headers())
    }

    private fun notifyListeners(call: (CartListener) -> Unit) {
        val listeners = pending.toList()
        pending.clear()
        listeners.forEach(call)
    }

    companion object {
        private const val TAG = "CartManager"

        private val instance = CartManager()

        @JvmStatic
        fun getInstance(): CartManager = instance
    }
}
