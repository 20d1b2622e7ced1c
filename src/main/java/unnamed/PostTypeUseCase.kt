/*
 * Logs the type label to Crashlytics, then calls PostRepository.getPostsOfType with that label,
 * the limit, offset and location. Paging therefore counts items by offset, not pages. In the
 * handler, b calls notifyFinish and c calls notifyRetry. a calls notifyFailure with a task built
 * from the same params, and d calls notifySuccess and then notifyResult.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.brivaro.ui.component.PostType
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/** Loads one page of the user's posts of a [PostType] (published, drafts, unverified, rejected). */
class PostTypeUseCase : BaseRequest<PostTypeUseCase.PostTypeParams, FeedItem>() {
    override fun execute(params: PostTypeParams) {
        FirebaseCrashlytics.getInstance().log("Get posts of type API. type = ${params.postType.getLabel()}")

        PostRepository.getPostsOfType(
            i(object : h<FeedItem, ApiError>() {
                override fun b() {
                    callbacks.notifyFinish()
                }

                override fun c() {
                    callbacks.notifyRetry()
                }

                override fun a(error: ApiError?) {
                    callbacks.notifyFailure(error, createTask(params))
                }

                // The result is declared nullable here and passed on unchecked to both callbacks.
                override fun d(result: FeedItem?) {
                    callbacks.notifySuccess(ApiResult.Success(result))
                    callbacks.notifyResult(result)
                }
            }), params.postType.getLabel(), params.limit, params.offset, params.location, tag
        )
    }

    data class PostTypeParams(
        val postType: PostType,
        val limit: Int,
        val offset: Int,
        val location: String?
    )
}
