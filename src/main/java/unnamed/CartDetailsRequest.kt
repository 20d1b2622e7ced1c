/*
 * Fetches cart details for a coupon, state and shipping method and reports the outcome through the
 * inherited callbacks. The handler given to UseCaseRunner forwards its overrides to notifyFinish,
 * notifyRetry, notifyFailure or the success path. On success, the first coupon result decides
 * which message is shown, and then both kinds of success listener receive the CartResponse.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.brivaro.application.Messages
import net.dorsara.brivaro.ui.activity.GoldBoxPlaceOrderActivity
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class CartDetailsRequest : BaseRequest<CartDetailsRequest.Params, CartResponse>() {

    data class Params(val coupon: String, val stateAbb: String, val shippingMethodId: String)

    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Get Cart details")

        UseCaseRunner.execute(
            i(object : h<CartResponse, ApiError>() {

                override fun b() {
                    callbacks.notifyFinish()
                }

                override fun c() {
                    callbacks.notifyRetry()
                }

                override fun a(error: ApiError?) {
                    // The task from createTask runs execute again with these same params, so a
                    // retry repeats the same coupon, state and shipping method.
                    callbacks.notifyFailure(error, createTask(params))
                    Messages.show("")
                }

                override fun d(result: CartResponse) {
                    // The coupon message is shown before any listener runs; wrapped listeners get
                    // ApiResult.Success and raw listeners get the bare response.
                    showCouponResult(params.coupon, result.mCouponResultList)
                    callbacks.notifySuccess(ApiResult.Success(result))
                    callbacks.notifyResult(result)
                }
            }),
            params.coupon,
            params.stateAbb,
            params.shippingMethodId,
            GoldBoxPlaceOrderActivity.defaultValue
        )
    }

    private fun showCouponResult(coupon: String, list: List<CouponResult>) {
        // Returning here keeps list[0] from throwing on an empty list.
        if (list.isEmpty()) {
            Messages.show("")
            return
        }
        val couponResult = list[0]
        // Statuses are compared ignoring case, so "SUCCESS" matches; any status other than
        // success, fail or none shows nothing.
        if (couponResult.status.compareTo("success", true) == 0) {
            Messages.show(coupon)
        } else if (couponResult.status.compareTo("fail", true) == 0) {
            Messages.show("")
        } else if (couponResult.status.compareTo("none", true) == 0) {
            Messages.show("")
        }
    }
}
