/*
 * Sends a vote for a comment through PostRepository and passes each outcome of the request to the
 * use case's callbacks. The handler object given to the repository overrides four methods. One
 * finishes and one retries. One reports a failure together with createTask(params). The last puts
 * the comment's positions on the response before delivering it.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Votes for a comment (or a reply: subCommentPosition is -1 for a top-level comment). */
class VoteCommentUseCase : BaseRequest<VoteCommentUseCase.Params, PostActionResponse>() {
    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Community vote comment API.")

        PostRepository.voteComment(
            i(object : h<PostActionResponse, ApiError>() {
                override fun b() {
                    callbacks.notifyFinish()
                }

                override fun c() {
                    callbacks.notifyRetry()
                }

                override fun a(error: ApiError?) {
                    callbacks.notifyFailure(error, createTask(params))
                }

                override fun d(result: PostActionResponse?) {
                    // The positions come back on the response, so the screen knows which row to
                    // refresh.
                    result?.apply { position = params.commentPosition }
                    // subPosition takes subCommentPosition unchanged, so -1 still marks a
                    // top-level comment on the response.
                    result?.apply { subPosition = params.subCommentPosition }
                    // Success is reported twice, first wrapped in ApiResult.Success and then raw.
                    // Both get the same object, which is null when the response was null.
                    callbacks.notifySuccess(ApiResult.Success(result))
                    callbacks.notifyResult(result)
                }
            }), params.commentId, tag
        )
    }

    data class Params(
        val commentId: String,
        val commentPosition: Int,
        val subCommentPosition: Int
    )
}
