/*
 * Sends a like for the item named by params.id and params.type through PostRepository.like with
 * this use case's tag. The handler copies position and replyPosition from the params onto the
 * response, then dispatches it as a Success and finishes. Errors go to handleError with a task
 * made from the same params.
 */
package unnamed

import android.os.Bundle
import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class LikeUseCase : BaseRequest<LikeUseCase.Params, LikeResponse>() {
    override fun execute(params: Params) {
        val args = Bundle()
        args.putString("id", params.id)
        args.putString("type", params.type)

        FirebaseCrashlytics.getInstance().apply { log("Like API.") }

        val reqHandler = i(object : h<LikeResponse, ApiError>() {
            override fun d(likeResponse: LikeResponse?) {
                // A null response skips both copies and is still dispatched and finished as null.
                likeResponse?.apply { position = params.position }
                likeResponse?.apply { replyPosition = params.replyPosition }
                callbacks.dispatchResult(ApiResult.Success(likeResponse))
                callbacks.finish(likeResponse)
            }

            override fun b() {
                callbacks.enable()
            }

            override fun c() {
                callbacks.disable()
            }

            override fun a(error: ApiError?) {
                callbacks.handleError(error, createTask(params))
            }

        }, args)

        PostRepository.like(reqHandler, tag)
    }

    data class Params(
        val id: String,
        val type: String,
        val position: Int = 0,
        val replyPosition: Int = -1
    )
}
