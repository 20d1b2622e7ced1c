/*
 * Logs to Crashlytics, then sends params.keyword to PostRepository.searchMyStoreItems under this
 * request's tag. In the handler, c calls onRequestStarted and b calls onRequestFinished. d gives
 * the result to postResult wrapped in ApiResult.Success and then to onData, and a passes the error
 * to onError with a task rebuilt from params.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class SearchOperation : BaseRequest<SearchOperation.Params, net.dorsara.brivaro.model.SearchResult>() {
    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Search My Store Items API.")
        PostRepository.searchMyStoreItems(
            i(object : h<net.dorsara.brivaro.model.SearchResult, ApiError>() {
                override fun c() {
                    callbacks.onRequestStarted()
                }

                override fun b() {
                    callbacks.onRequestFinished()
                }

                override fun d(result: net.dorsara.brivaro.model.SearchResult) {
                    callbacks.postResult(ApiResult.Success(result))
                    callbacks.onData(result)
                }

                override fun a(error: ApiError?) {
                    callbacks.onError(error, createTask(params))
                }
            }), params.keyword, tag
        )
    }

    data class Params(val keyword: String)
}
