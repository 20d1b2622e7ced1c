/*
 * Sends the cart entries to the server for price calculation and writes the returned quantities,
 * prices, discounts, totals and taxes back onto the matching request entries. The request body
 * comes from CartRequestMapper, and the callback object passed to RequestExecutor shows and hides
 * loading. On error it reports a retry task built from the same params; on success it merges the
 * response, then publishes and delivers it through getCallbacks().
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.brivaro.application.CartCache
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class CalculateOrderUseCase : BaseRequest<CalculateOrderUseCase.Params, CartItem>() {

    data class Params(val cartList: List<CartEntry>)

    override fun execute(params: Params) {
        val cartRequestBody = CartRequestMapper.toRequestBody(params.cartList)
        FirebaseCrashlytics.getInstance().log("Calculate Order. cartRequestBody = $cartRequestBody")
        RequestExecutor.send(i(object : h<CartItem, ApiError?>() {
            override fun b() {
                getCallbacks().hideLoading()
            }

            public override fun c() {
                getCallbacks().showLoading()
            }

            override fun a(error: ApiError?) {
                getCallbacks().showError(error, createTask(params))
            }

            override fun d(response: CartItem) {
                // Merging happens before publishing, so the request's entries already hold the
                // calculated values when listeners receive the response.
                mergeEntries(params.cartList, response)

                getCallbacks().publishResult(ApiResult.Success(response))
                getCallbacks().deliverResponse(response)
            }

            private fun mergeEntries(cartInRequest: List<CartEntry>, response: CartItem) {
                // Entries are matched by id; response entries with no match in the request are
                // skipped, and when ids repeat in the request only the first match is updated.
                for (sku in response.entries) {
                    findEntry(cartInRequest, sku.id)?.let { match ->
                        copyFields(sku, match)
                        evictFailedCart(sku)
                    }
                }
            }

            private fun findEntry(list: List<CartEntry>, id: String?): CartEntry? {
                return list.firstOrNull { it.id == id }
            }

            private fun evictFailedCart(sku: CartEntry) {
                // Only the first coupon result is checked; a null or empty coupon list leaves the
                // cache untouched.
                if (sku.couponResults?.firstOrNull()?.status == "fail") {
                    CartCache.get().remove(sku.id)
                }
            }

            private fun copyFields(source: CartEntry, target: CartEntry) {
                target.quantity = source.quantity
                target.price = source.price
                target.discount = source.discount
                target.total = source.total
                target.tax = source.tax
            }
        }, cartRequestBody), tag)
    }
}
