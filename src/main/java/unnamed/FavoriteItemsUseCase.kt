/*
 * Fetches the favorite items through FavoriteRepository.fetch with no arguments and this use
 * case's tag. The handler dispatches the list as a Success, and errors go to handleError with a
 * task built from the same empty params; callbacks.finish is not called here.
 */
package unnamed

import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class FavoriteItemsUseCase : BaseRequest<BaseRequest.Empty, List<FavoriteItem>>() {
    override fun execute(params: BaseRequest.Empty) {
        val reqHandler = i(object : h<List<FavoriteItem>, ApiError>() {
            override fun d(favoriteItemsResponse: List<FavoriteItem>) {
                callbacks.dispatchResult(ApiResult.Success(favoriteItemsResponse))
            }

            override fun b() {
                callbacks.enable()
            }

            override fun c() {
                callbacks.disable()
            }

            override fun a(error: ApiError?) {
                callbacks.handleError(error, createTask(params))
            }
        })

        FavoriteRepository.fetch(reqHandler, tag)
    }

}
