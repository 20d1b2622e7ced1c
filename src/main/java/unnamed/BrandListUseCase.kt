/*
 * Runs the brand-directory request for a page, seed and optional query, and passes the outcome to
 * the callbacks: an error goes to onError with a task built from the same params, and a result
 * goes first to onSuccess wrapped in ApiResult.Success, then to onResult as it is.
 */
package unnamed

import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Loads a page of the brand directory (BrandsApi.listBrands). */
class BrandListUseCase : BaseRequest<BrandListUseCase.Params, BrandListResponse>() {
    data class Params(val page: Int, val seed: Int, val query: String?)

    override fun execute(params: Params) {
        BrandsApi.listBrands(i(object : h<BrandListResponse, ApiError>() {
            public override fun b() { callbacks.enableView() }
            public override fun c() { callbacks.disableView() }
            public override fun a(error: ApiError) { callbacks.onError(error, createTask(params)) }
            public override fun d(result: BrandListResponse) {
                callbacks.onSuccess(ApiResult.Success(result))
                callbacks.onResult(result)
            }
        }), params.page, params.seed, params.query, tag)
    }
}
