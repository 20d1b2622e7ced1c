/*
 * Posts a comment on a community post. It packs the post id and description into a Bundle and
 * hands it to PostRepository.postComments together with a callback object. Each override of that
 * object forwards one outcome to the inherited callbacks: retry, finish, success or failure.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class CommunityCommentsUseCase: BaseRequest<CommunityCommentsUseCase.CommentParams, CommunityComment>() {

    override fun execute(params: CommentParams) {
        FirebaseCrashlytics.getInstance().log("Post Community 1st comments API. post id = ${params.postId}")

        val bundle = Bundle()
        bundle.putString("postid",  params.postId)
        bundle.putString("description",  params.description)

        PostRepository.postComments(i(object : h<Any, ApiError>() {
            override fun b() {
                callbacks.notifyRetry()
            }

            override fun c() {
                callbacks.notifyFinish()
            }

            // The same CommunityComment is reported twice, first wrapped in ApiResult.Success and
            // then on its own.
            override fun d(data: Any) {
                val jh = CommunityComment(data)
                callbacks.notifySuccess(ApiResult.Success(jh))
                callbacks.notifyResult(jh)
            }

            // The failure carries the error together with a task built from the same params.
            override fun a(pl: ApiError) {
                callbacks.notifyFailure(pl, createTask(params))
            }

        }, bundle), tag)
    }

    data class CommentParams(val postId: String, val description: String) {
        override fun toString(): String = "Params(postId=$postId, description=$description)"
    }
}
