/*
 * Logs the post id and fetches that post's comments through PostRepository. The callback object
 * toggles loading and reports errors with a retry task rebuilt from the same params. On success it
 * publishes and then delivers the response.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class FetchCommunityCommentsUseCase : BaseRequest<FetchCommunityCommentsUseCase.Params, CommunityCommentsResponse>() {

    data class Params(val postId: String)

    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Get Community main comments API. post id = ${params.postId}")
        PostRepository.fetchComments(
            i(object : h<CommunityCommentsResponse?, ApiError?>() {
                override fun b() {
                    getCallbacks().hideLoading()
                }

                public override fun c() {
                    getCallbacks().showLoading()
                }

                override fun a(error: ApiError?) {
                    getCallbacks().showError(error, createTask(params))
                }

                // The response type is nullable here, so a null body is wrapped in
                // ApiResult.Success and delivered unchanged.
                override fun d(response: CommunityCommentsResponse?) {
                    getCallbacks().publishResult(ApiResult.Success(response))
                    getCallbacks().deliverResponse(response)
                }

            }), params.postId, tag)
    }
}
