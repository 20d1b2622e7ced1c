/*
 * Fetches one community post's detail by id and relays the outcome to the request's callbacks.
 * execute logs the post id to Crashlytics, then passes PostRepository.fetchCommunityPostDetail a
 * handler wrapped in i, the post id and the request's tag. Each override of the handler forwards
 * to exactly one callbacks method, and the failure path also passes createTask(params) along with
 * the error.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Loads a community post as its detail screen shows it. */
class CommunityPostDetailUseCase : BaseRequest<CommunityPostDetailUseCase.Params, CommunityPostDetail>() {
    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Get Community post detail API. post id = ${params.postId}")
        PostRepository.fetchCommunityPostDetail(
            i(object : h<CommunityPostDetail, ApiError>() {
                override fun b() {
                    callbacks.notifyFinish()
                }

                override fun c() {
                    callbacks.notifyRetry()
                }

                override fun a(error: ApiError?) {
                    callbacks.notifyFailure(error, createTask(params))
                }

                // A success is reported twice, first wrapped in ApiResult.Success and then bare,
                // and the post may be null in both.
                override fun d(result: CommunityPostDetail?) {
                    callbacks.notifySuccess(ApiResult.Success(result))
                    callbacks.notifyResult(result)
                }
            }), params.postId, tag
        )
    }

    data class Params(val postId: String)
}
