/*
 * Turns the order parameters into a POST through ApiClient, with the app's headers and the
 * request's tag, and routes the outcome to the shared callbacks. Its four overrides disable or
 * enable the view, forward an error together with a task built from the same params, or forward
 * the untyped result as it came.
 */
package unnamed

import com.android.volley.Request
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.annotations.SerializedName
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Places the gold-box order (POST goldbox/orders); the answer is passed on untyped. */
class GoldBoxOrderRequest : BaseRequest<GoldBoxOrderRequest.Params, Any>() {

    /**
     * Gson reads and writes these fields under their snake_case names; paymentToken and couponCode
     * may be null.
     */
    data class Params(
        @SerializedName("shipping_address_id") val shippingAddressId: String,
        @SerializedName("billing_address") val billingAddress: AddressInfo,
        @SerializedName("shipping_method_id") val shippingMethodId: String,
        @SerializedName("payment_token") val paymentToken: String?,
        @SerializedName("coupon_code") val couponCode: String?,
        @SerializedName("is_goldbox") val isGoldBox: Boolean
    )

    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Place gold box order API.")
        ApiClient.call(Request.Method.POST, ApiPaths.GOLDBOX_ORDERS, i(object : h<Any, ApiError>() {
            override fun c() {
                callbacks.disableView()
            }

            override fun b() {
                callbacks.enableView()
            }

            override fun a(error: ApiError?) {
                // The task passed along with the error is made from these same params.
                callbacks.onError(error, createTask(params))
            }

            override fun d(result: Any?) {
                callbacks.onData(result)
            }
        }, params), Any::class.java, tag, ApiClient.headers())
    }
}
