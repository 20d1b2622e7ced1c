/*
 * Fetches one page of a store's detail through SearchApi, after logging the store id to
 * Crashlytics. The h subclass wrapped by i forwards b to enableView, c to disableView, and a to
 * onError with a retry task. d sends the response unchanged to onResult and then to onSuccess.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class StoreDetailUseCase : BaseRequest<StoreDetailUseCase.Params, StoreDetailResponse>() {
    override fun execute(parameters: Params) {

        FirebaseCrashlytics.getInstance()
            .log("Retrieve Latest Store Detail API. Store Id = ${parameters.storeId}")

        SearchApi.getStoreDetail(
            i(object : h<StoreDetailResponse, ApiError>() {
                override fun b() {
                    callbacks.enableView()
                }

                override fun c() {
                    callbacks.disableView()
                }

                override fun a(error: ApiError?) {
                    callbacks.onError(error, createTask(parameters))
                }

                override fun d(result: StoreDetailResponse) {
                    callbacks.onResult(ApiResult.Success(result))
                    callbacks.onSuccess(result)
                }
            }), parameters.storeId, parameters.limit, parameters.page, tag
        )
    }

    /**
     * limit and page are passed on as given, with no range check here, and a retry reuses the same
     * page.
     */
    data class Params(val storeId: String, val limit: Int, val page: Int)
}
