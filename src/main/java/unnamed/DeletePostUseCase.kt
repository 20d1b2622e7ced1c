/*
 * Deletes one community post by id and relays the outcome to the request's callbacks. execute logs
 * the post id to Crashlytics and passes PostRepository.deletePost a wrapped handler, the id and
 * the tag. Each override of the handler forwards to exactly one callbacks method, and the failure
 * path also passes createTask(params).
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Deletes a community post. */
class DeletePostUseCase : BaseRequest<DeletePostUseCase.Params, ReportResponse>() {
    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Community delete post API. post id = ${params.postId}")

        PostRepository.deletePost(
            i(object : h<ReportResponse, ApiError>() {
                override fun b() {
                    callbacks.notifyFinish()
                }

                override fun c() {
                    callbacks.notifyRetry()
                }

                override fun a(error: ApiError?) {
                    callbacks.notifyFailure(error, createTask(params))
                }

                // The answer is delivered twice, once wrapped in ApiResult.Success and once bare.
                override fun d(result: ReportResponse?) {
                    callbacks.notifySuccess(ApiResult.Success(result))
                    callbacks.notifyResult(result)
                }
            }), params.postId, tag
        )
    }

    data class Params(val postId: String)
}
