/*
 * Logs to Crashlytics, then loads a user's posts through PostRepository.getUserPosts with the id,
 * sort method, limit, page and tag from params. It reports start, finish and error to callbacks,
 * and errors go with a task made from the same params.
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.ButtonStateCallback
import net.dorsara.simplerestclienthandler.base.RequestHandler

class GetUserPosts : BaseRequest<GetUserPosts.Params, UserPostsResponse>() {
	override fun execute(params: Params) {
		FirebaseCrashlytics.getInstance().log("Get User Posts")
		PostRepository.getUserPosts(RequestHandler(object :
				ButtonStateCallback<UserPostsResponse, ApiError>() {
			override fun enableView() = callbacks.onRequestFinished()

			override fun disableView() = callbacks.onRequestStarted()

			override fun onError(pl: ApiError) {
				callbacks.onRequestError(pl, createTask(params))
			}

			override fun onSuccess(result: UserPostsResponse) {
				// The response is stamped with the requested page before it is posted, so the
				// posted result carries the page that was asked for.
				result.page = params.page
				callbacks.postResult(ApiResult.Success(result))
				callbacks.onRequestSuccess(result)
			}
		}), params.userId, params.sortMethod, params.limit, params.page, tag)
	}

	data class Params(
			val userId: String,
			val sortMethod: String?,
			val limit: Int,
			val page: Int
	)
}
