/*
 * Loads one page of data through BeersEndpoint and passes the outcome to the shared callbacks. A
 * PageData result goes to onResult, wrapped in ApiResult.Success, and then to onSuccess. An
 * ApiError goes to onError together with a task built from the same Params. The other two
 * overrides switch the view on and off.
 */
package unnamed

import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class PageLoadUseCase: BaseRequest<PageLoadUseCase.Params, PageData>() {
    data class Params(val page: Int, val randomNumber: Int)

    override fun execute(params: Params) {
        val callbackInfo = i(
            object : h<PageData, ApiError>() {
                public override fun d(result: PageData) {
                    callbacks.onResult(ApiResult.Success(result))
                    callbacks.onSuccess(result)
                }

                // createTask gets the params of this call, so the task passed with the error
                // carries the same page and randomNumber.
                public override fun a(pl: ApiError) {
                    callbacks.onError(
                        pl,
                        createTask(params)
                    )
                }

                override fun b() {
                    callbacks.enableView()
                }

                public override fun c() {
                    callbacks.disableView()
                }
            }
        )
        /**
         * Page and randomNumber come unchanged from Params, and the request's tag is passed on
         * with them.
         */
        BeersEndpoint.pageLoad(
            callbackInfo,
            page = params.page,
            randomNumber = params.randomNumber,
            tag = tag
        )
    }
}
