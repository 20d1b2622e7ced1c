package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One store's cart: its items, shipping methods, coupon and blings, and the totals the server
 * calculated. Checkout passes a list of them in an Intent, so it is Serializable.
 */
class CartEntry(
    @SerializedName(value = "_id", alternate = ["id"]) var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("on_sale") var onSale: Boolean = false,
    @SerializedName("in_stock") var inStock: Boolean = false,
    @SerializedName("is_checked") var isChecked: Boolean = false,
    @SerializedName("size_lists") var sizeLists: List<SizeList> = listOf()
) : Serializable {
    @SerializedName("title") var title: String? = null
    @SerializedName("store_id") var storeId: String = ""
    @SerializedName("items") var items: List<ProductItem> = listOf()
    @SerializedName("quantity") var quantity: Float = 0f
    @SerializedName("price") var price: Float = 0f
    @SerializedName("discount") var discount: Float = 0f
    @SerializedName("tax") var tax: Float = 0f
    @SerializedName("total") var total: Float = 0f
    @SerializedName("items_total") var itemTotal: Float = 0f
    @SerializedName("subtotal") var subTotal: Float = 0f
    @SerializedName("shipping") var shipping: Float = 0f
    @SerializedName("blings") var blings: Float = 0f
    @SerializedName("coupon_code") var couponCode: String = ""
    @SerializedName("coupon_discount") var couponDiscount: Float = 0f
    @SerializedName("coupon_results") var couponResults: List<CouponResult>? = null
    @SerializedName("has_bundle_discount") var hasBundleDiscount: Boolean = false
    @SerializedName("is_free_shipping") var isFreeShipping: Boolean = false
    @SerializedName("is_preorder") var isPreOrder: Boolean = false
    @SerializedName("shipping_methods") var shippingMethods: List<Option> = listOf()
    @SerializedName("shipping_method_id") var selectedShippingMethodId: String? = null
    /** The billing address's state, which the calculation taxes by. */
    @SerializedName("billing_state") var billingState: String? = null
    /** The choices offered for this cart, and the code of the one picked (the first by default). */
    @SerializedName("options") var options: List<CartOption> = listOf()
    @SerializedName("selected_code") var selectedCode: String? = null
    @SerializedName("is_selectable") var isSelectable: Boolean = false
    /** What the last calculation or update found wrong with this cart. */
    @SerializedName("errors") var errors: List<String> = listOf()

    /** The pick-up option's id when the cart is collected in store rather than shipped. */
    @SerializedName("pick_up_id") var pickUpId: String? = null

    /** Picked for checkout. */
    val isSelected: Boolean
        get() = isChecked

    /** Picked, and the last calculation found nothing wrong with it. */
    val isReady: Boolean
        get() = isChecked && errors.isEmpty()

    /** Units of all its items together. */
    val unitCount: Float
        get() = quantity

    /** Holds a pre-order item whose offer ends at a set time. */
    val hasTimedOffers: Boolean
        get() = items.any { it.isPreOrder && it.offerEnds > 0 }

    /** True when at least one item of this cart is picked for checkout. */
    val hasSelection: Boolean
        get() = isChecked

    fun selectShippingMethod(methodId: String) {
        selectedShippingMethodId = methodId
    }
}
