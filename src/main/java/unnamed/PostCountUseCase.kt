/*
 * Fetches one page of a user's store products through UserApi.getStoreProducts, passing userId,
 * pagesize, page and the request tag. In the handler, c calls onRequestStarted and b calls
 * onRequestFinished. d posts the PostsResponse as ApiResult.Success and then passes it to onData.
 * a reports the error together with a task built from the same params.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class PostCountUseCase : BaseRequest<PostCountUseCase.PostCountParams, PostsResponse>() {
    override fun execute(params: PostCountParams) {
        FirebaseCrashlytics.getInstance().log("Get Store Products API.")
        UserApi.getStoreProducts(
            i(object : h<PostsResponse, ApiError>() {
                override fun c() {
                    callbacks.onRequestStarted()
                }

                override fun b() {
                    callbacks.onRequestFinished()
                }

                override fun d(result: PostsResponse) {
                    callbacks.postResult(ApiResult.Success(result))
                    callbacks.onData(result)
                }

                override fun a(error: ApiError?) {
                    callbacks.onError(error, createTask(params))
                }
            }), params.userId, params.pagesize, params.page, tag
        )
    }

    data class PostCountParams(val userId: String, val pagesize: Int, val page: Int)
}
