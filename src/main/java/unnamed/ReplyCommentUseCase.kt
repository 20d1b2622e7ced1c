/*
 * Builds a Bundle with the post ID and reply text, gives it to i alongside the handler, and passes
 * both with the comment ID to PostRepository.replyComment, logging that ID to Crashlytics first.
 * The overrides map to the callbacks' notify methods: b to notifyFinish, c to notifyRetry, a to
 * notifyFailure, and d to notifySuccess then notifyResult.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i
import android.os.Bundle

/** Posts a reply to a comment of a post. */
class ReplyCommentUseCase : BaseRequest<ReplyCommentUseCase.Params, Any>() {
    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Post Community reply API. comment id = ${params.commentId}")
        val body = Bundle()
        // The key is postid, with no underscore; the comment ID travels as its own argument, not
        // in this body.
        body.putString("postid", params.postId)
        body.putString("description", params.description)
        PostRepository.replyComment(
            i(object : h<Any, ApiError>() {
                override fun b() {
                    callbacks.notifyFinish()
                }

                override fun c() {
                    callbacks.notifyRetry()
                }

                override fun a(error: ApiError?) {
                    callbacks.notifyFailure(error, createTask(params))
                }

                override fun d(result: Any?) {
                    callbacks.notifySuccess(ApiResult.Success(result))
                    callbacks.notifyResult(result)
                }
            }, body), params.commentId, tag
        )
    }

    data class Params(val postId: String, val commentId: String, val description: String)
}
