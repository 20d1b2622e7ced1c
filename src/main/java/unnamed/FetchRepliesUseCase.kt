/*
 * Runs the replies request for one comment page and forwards each outcome from the response
 * handler to the use case's callbacks. It first logs the comment id to Crashlytics, so crash
 * reports carry it.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Loads one page of replies to a comment; the answer is tagged with the comment id. */
class FetchRepliesUseCase : BaseRequest<FetchRepliesUseCase.Params, CommentRepliesResponse>() {
    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Get Community replies API. comment id = ${params.commentId}")
        PostRepository.fetchReplies(
            i(object : h<CommentRepliesResponse, ApiError>() {
                override fun b() {
                    callbacks.notifyFinish()
                }

                override fun c() {
                    callbacks.notifyRetry()
                }

                override fun a(error: ApiError?) {
                    callbacks.notifyFailure(error, createTask(params))
                }

                override fun d(result: CommentRepliesResponse?) {
                    // An answer with an empty commentId is given the requested one, so listeners
                    // can match it to its comment. A null answer passes through unchanged and
                    // still reaches both notifications.
                    result?.apply { if (commentId.isEmpty()) commentId = params.commentId }
                    callbacks.notifySuccess(ApiResult.Success(result))
                    callbacks.notifyResult(result)
                }
            }), params.commentId, params.limit, params.page, tag
        )
    }

    data class Params(val commentId: String, val limit: Int, val page: Int)
}
