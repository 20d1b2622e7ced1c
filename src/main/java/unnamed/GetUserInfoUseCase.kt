/*
 * Loads user info by ID or by username through ApiClient, and both lookups share the same handler
 * bodies: d passes the result to onResult and onData, b and c enable and disable the view, and a
 * passes the error on with createTask(params).
 */
package unnamed

import com.google.firebase.crashlytics.FirebaseCrashlytics
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

class GetUserInfoUseCase : BaseRequest<GetUserInfoUseCase.Params, UserInfo>() {

	override fun execute(params: Params) {

		FirebaseCrashlytics.getInstance().log("Get User Info")

		// Branches are tried in order, so Params with both fields set takes the ID lookup; with
		// neither set, no request is made and only enableView runs.
		when {
			params.userId != null -> //The user ID takes priority over the username
				ApiClient.getUserInfoById(i(object : h<UserInfo, ApiError>() {
					override fun d(result: UserInfo) {
						callbacks.onResult(ApiResult.Success(result))
						callbacks.onData(result)
					}

					override fun b() {
						callbacks.enableView()
					}

					override fun c() {
						callbacks.disableView()
					}

					override fun a(error: ApiError) {
						callbacks.onError(error, createTask(params))
					}
				}), params.userId, tag)
			params.username != null ->
				ApiClient.getUserInfoByUsername(i(object : h<UserInfo, ApiError>() {
					override fun d(result: UserInfo) {
						callbacks.onResult(ApiResult.Success(result))
						callbacks.onData(result)
					}

					override fun b() {
						callbacks.enableView()
					}

					override fun c() {
						callbacks.disableView()
					}

					override fun a(error: ApiError) {
						callbacks.onError(error, createTask(params))
					}
				}), params.username, tag)
			else -> callbacks.enableView()
		}
	}

	data class Params(
    val userId: String? = null,
    val username: String? = null
	)
}
