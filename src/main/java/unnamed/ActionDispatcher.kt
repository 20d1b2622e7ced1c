package unnamed

import android.os.Bundle
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i

/**
 * The backend's social login: exchanges the Firebase ID token of a provider sign-in ([Login.method]
 * is the provider id without ".com", e.g. "google") for the app's user and access token, which
 * become the session.
 */
class ActionDispatcher : BaseRequest<ActionDispatcher.Login, AccessTokenProvider>() {

    data class Login(val method: String, val idToken: String)

    fun dispatch(login: Login) = run(login)

    override fun execute(params: Login) {
        val args = Bundle()
        args.putString("method", params.method)
        args.putString("token", params.idToken)

        ApiClient.socialLogin(i(object : h<AccessTokenProvider, ApiError>() {
            override fun d(user: AccessTokenProvider) {
                // Stored before the listeners hear of it, so they find the new session.
                CardRepository.setCurrentUser(user)
                callbacks.notifySuccess(ApiResult.Success(user))
                callbacks.notifyResult(user)
            }

            override fun b() {
                callbacks.notifyFinish()
            }

            override fun c() {
                callbacks.notifyRetry()
            }

            override fun a(error: ApiError?) {
                callbacks.notifyFailure(error, createTask(params))
            }
        }, args), tag)
    }
}
