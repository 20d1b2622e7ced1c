/*
 * Fetches one community post's detail by id through PostRepository, after logging the id to
 * Crashlytics. The h subclass wrapped by i forwards b to enableView, c to disableView, and a to
 * onError with a retry task. d sends the result to onResult and then to onSuccess.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class PostDetailUseCase : BaseRequest<PostDetailUseCase.Params, PostDetailResponse>() {
    override fun execute(parameters: Params) {

        FirebaseCrashlytics.getInstance()
            .log("Get Community post detail API. post id = ${parameters.postId}")

        PostRepository.fetchPostDetail(
            i(object : h<PostDetailResponse, ApiError>() {
                override fun b() {
                    callbacks.enableView()
                }

                override fun c() {
                    callbacks.disableView()
                }

                override fun a(error: ApiError?) {
                    callbacks.onError(error, createTask(parameters))
                }

                // result is nullable here, and a null is reported inside ApiResult.Success rather
                // than as an error.
                override fun d(result: PostDetailResponse?) {
                    callbacks.onResult(ApiResult.Success(result))
                    callbacks.onSuccess(result)
                }
            }), parameters.postId, tag
        )
    }

    data class Params(val postId: String)
}
