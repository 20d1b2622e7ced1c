/*
 * Fetches one page of a category's products through CategoryService.getProducts and reports its
 * progress to callbacks. Disabling and enabling the view map to request started and finished, and
 * errors go with a task made from the same params. A success is posted first, then reported.
 */
package unnamed

import net.dorsara.simplerestclienthandler.base.ButtonStateCallback
import net.dorsara.simplerestclienthandler.base.RequestHandler

class GetCategoryProducts : BaseRequest<GetCategoryProducts.Params, CategoryProductsResponse>() {
	override fun execute(params: Params) {
		// categoryId, page, randomNumber and this request's tag are passed unchanged from params
		// as the arguments after the handler.
		CategoryService.getProducts(RequestHandler(object : ButtonStateCallback<CategoryProductsResponse, ApiError>() {
			override fun enableView() = callbacks.onRequestFinished()

			override fun disableView() = callbacks.onRequestStarted()

			override fun onError(pl: ApiError) = callbacks.onRequestError(pl, createTask(params))

			override fun onSuccess(result: CategoryProductsResponse) {
				callbacks.postResult(ApiResult.Success(result))
				callbacks.onRequestSuccess(result)
			}
		}), params.categoryId, page = params.page, randomNumber = params.randomNumber, tag = tag)
	}

	data class Params(val categoryId: String, val page: Int, val randomNumber: Int)
}
