package unnamed

import android.net.Uri
import android.os.Bundle
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i
import org.json.JSONObject

/** The handler that every auth request here reports through: started, ended, failure, result. */
private fun <R> report(callbacks: BaseRequest.Callbacks<R>, retry: ErrorDialogTask, onResult: (R) -> Unit = {}) =
    object : h<R, ApiError>() {
        override fun c() = callbacks.notifyRetry()

        override fun b() = callbacks.notifyFinish()

        override fun a(error: ApiError?) = callbacks.notifyFailure(error, retry)

        override fun d(result: R) {
            onResult(result)
            callbacks.notifySuccess(ApiResult.Success(result))
            callbacks.notifyResult(result)
        }
    }

/** Signs in with email and password (POST auth/login); the user becomes the session. */
class SignInUseCase : BaseRequest<SignInUseCase.Params, AccessTokenProvider>() {
    data class Params(val email: String, val password: String)

    override fun execute(params: Params) {
        val args = Bundle()
        args.putString("email", params.email)
        args.putString("password", params.password)
        ApiClient.signIn(i(report(callbacks, createTask(params)) { CardRepository.setCurrentUser(it) }, args), tag)
    }
}

/** Creates the account (POST users) of a provider sign-in or of an email and password. */
class CreateAccountUseCase : BaseRequest<CreateAccountUseCase.Params, AccessTokenProvider>() {
    data class Params(
        val provider: String,
        val idToken: String?,
        val email: String,
        val password: String,
        val displayName: String,
        val birthYear: Int,
        val inviterCode: String?
    )

    override fun execute(params: Params) {
        val args = Bundle()
        args.putString("provider", params.provider)
        params.idToken?.let { args.putString("token", it) }
        args.putString("email", params.email)
        if (params.password.isNotEmpty()) args.putString("password", params.password)
        args.putString("nickname", params.displayName)
        args.putInt("birth_year", params.birthYear)
        params.inviterCode?.takeIf { it.isNotEmpty() }?.let { args.putString("inviter", it) }
        ApiClient.createAccount(i(report(callbacks, createTask(params)) { CardRepository.setCurrentUser(it) }, args), tag)
    }
}

/**
 * Sets the profile photo (PUT users/me/avatar). A file URI goes up as the file; any other URI (a
 * provider's photo) is sent as its address.
 */
class UploadPhotoUseCase : BaseRequest<String, AccessTokenProvider>() {
    override fun execute(params: String) {
        val uri = Uri.parse(params)
        val value = if (uri.scheme == "file") uri.path ?: params else params
        val handler = i(report(callbacks, createTask(params)) { CardRepository.save(it) }, null)
            .u(listOf(Pair("avatar", value)))
        ApiClient.uploadAvatar(handler, tag)
    }
}

/** Looks up the inviter for a code (GET users/inviter?code=). */
class SearchInviterUseCase : BaseRequest<String, Inviter>() {
    override fun execute(params: String) {
        val args = Bundle()
        args.putString("code", params)
        ApiClient.searchInviter(i(report(callbacks, createTask(params)), args), tag)
    }
}

/** Mails a password reset link (POST auth/forgot-password). */
class ForgotPasswordUseCase : BaseRequest<String, JSONObject>() {
    override fun execute(params: String) {
        val args = Bundle()
        args.putString("email", params)
        ApiClient.forgotPassword(i(report(callbacks, createTask(params)), args), tag)
    }
}

/** Sends a message to support (POST support/messages). */
class ContactUsUseCase : BaseRequest<ContactUsUseCase.Params, JSONObject>() {
    data class Params(val subject: String, val message: String)

    override fun execute(params: Params) {
        val args = Bundle()
        args.putString("subject", params.subject)
        args.putString("message", params.message)
        ApiClient.contactUs(i(report(callbacks, createTask(params)), args), tag)
    }
}
