/*
 * Submits feedback about a post through PostRepository.submit. The post id and reason are packed
 * into a Bundle under the keys id and reason, and the Bundle travels with the response handler.
 * Only the reason is logged to Crashlytics first. Started, finished, success and error events are
 * forwarded to the shared callbacks.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class SendFeedback : BaseRequest<SendFeedback.Params, FeedbackResponse>() {
    override fun execute(params: Params) {
        FirebaseCrashlytics.getInstance().log("Feedback API, reason = ${params.reason}")
        val feedbackBody = Bundle()
        feedbackBody.putString("id", params.postId)
        feedbackBody.putString("reason", params.reason)
        PostRepository.submit(
            i(object : h<FeedbackResponse, ApiError>() {
                override fun b() {
                    callbacks.onRequestStarted()
                }

                override fun c() {
                    callbacks.onRequestFinished()
                }

                override fun d(result: FeedbackResponse) {
                    callbacks.postResult(ApiResult.Success(result))
                    // Success both posts an ApiResult.Success and calls onData with the same
                    // response.
                    callbacks.onData(result)
                }

                override fun a(error: ApiError?) {
                    // createTask gets the original params, so the error handler receives a task
                    // built from the same post id and reason.
                    callbacks.onError(error, createTask(params))
                }
            }, feedbackBody),
            tag
        )
    }

    data class Params(
        val postId: String,
        val reason: String
    )
}
