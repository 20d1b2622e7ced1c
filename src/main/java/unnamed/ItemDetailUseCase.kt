/*
 * Issues a GET to ApiPaths.STORE_ITEM filled with the store and item ids, each passed through
 * ApiClient.encode, asking for a Product. The handler sends the response to callbacks.onData and
 * errors to callbacks.onError along with createTask(params), and maps its two other overrides to
 * enableView and disableView.
 */
package unnamed

import com.android.volley.Request
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Loads one item of a store for the item page. */
class ItemDetailUseCase : BaseRequest<ItemDetailUseCase.Params, Product>() {

	override fun execute(params: Params) {
		ApiClient.call(Request.Method.GET, ApiPaths.STORE_ITEM.format(ApiClient.encode(params.storeId), ApiClient.encode(params.itemId)),
			i(object : h<Product, ApiError>() {
				override fun d(response: Product) {
					callbacks.onData(response)
				}

				override fun b() {
					callbacks.enableView()
				}

				override fun c() {
					callbacks.disableView()
				}

				override fun a(error: ApiError) {
					callbacks.onError(error, createTask(params))
				}
			}), Product::class.java, tag, ApiClient.headers())
	}

	data class Params(val storeId: String, val itemId: String)
}
