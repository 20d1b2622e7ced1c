/*
 * Drives the social account screen by running six registered requests and writing their results
 * into LiveData for the user, invite info, plans and social status. A sign-in stores its handler
 * in currentFlow and sets Loading. The handler reports back through the ResultCallback methods,
 * and onSuccess gets a Firebase ID token that loginRequest sends. Activity results must be
 * forwarded through onActivityResult. Errors become ViewState.Error with an ErrorDialog, while
 * cancels and null errors return the view to Idle.
 */
package unnamed

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.facebook.FacebookAuthorizationException
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthException
import com.google.firebase.auth.GetTokenResult
import java.net.ConnectException
import java.util.Locale
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BrivaroApp

class SocialSignInViewModel2 : BaseViewModel(), ResultCallback {
    /**
     * Starts from the session's current user, so observers see a value before requestUser returns.
     */
    val user = MutableLiveData<AccessTokenProvider>(CardRepository.instance.currentUser)
    val profileFlag: MutableLiveData<Boolean> = MutableLiveData()
    val loadedFlag: MutableLiveData<Boolean> = MutableLiveData()
    var profile: Profile? = null
    val items: MutableLiveData<List<Plan>> = MutableLiveData()
    val status: MutableLiveData<SocialStatus> = MutableLiveData(CardRepository.instance.currentUser?.socialStatus)

    private val userRequest = GetMyUserInfoUseCase()
    private val profileRequest = GetInviteInfoTask()
    /**
     * This is a second instance of the same task, so a refresh sets loadedFlag while
     * requestProfile sets profileFlag.
     */
    private val refreshRequest = GetInviteInfoTask()
    private val itemsRequest = UserInfoUseCase()
    private val loginRequest = ConnectSocialUseCase()
    private val socialRequest = DisconnectSocialRequest()

    private val auth: FirebaseAuth by lazy {
        FirebaseAuth.getInstance()
    }

    private var currentFlow: SocialLoginHandler? = null

    init {
        // subscribe requests
        register(
            listOf(
                userRequest,
                profileRequest,
                refreshRequest,
                itemsRequest,
                loginRequest,
                socialRequest
            )
        )

        // setup requests
        userRequest.setListener {
            setOnRetry {}
            setOnResult { user.value = it }
        }

        profileRequest.setListener {
            setOnResult {
                // A null result leaves the previous profile and profileFlag unchanged; the flag is
                // only ever set to true.
                profile = it ?: return@setOnResult
                profileFlag.value = true
            }
        }

        refreshRequest.setListener {
            setOnResult {
                profile = it ?: return@setOnResult
                loadedFlag.value = true
            }
        }

        itemsRequest.setListener {
            setOnResult { items.value = it }
        }

        // The use cases save the new links into the session before this runs; the screen rebinds
        // the links from there.
        loginRequest.setListener {
            setOnResult { status.value = CardRepository.instance.currentUser?.socialStatus }
        }

        socialRequest.setListener {
            setOnResult { status.value = CardRepository.instance.currentUser?.socialStatus }
        }
    }

    fun beginLogin(activity: AppCompatActivity) {
        startFlow(AppleSignInHandler(activity, this))
    }

    fun beginRegister(activity: AppCompatActivity) {
        startFlow(FacebookLoginHandle(activity, this))
    }

    fun beginLink(activity: AppCompatActivity) {
        startFlow(GoogleSignInAuth(activity, this))
    }

    /**
     * Sets Loading before the handler starts, and keeps the handler in currentFlow so
     * onActivityResult and the token callbacks reach it; a new flow replaces any earlier one.
     */
    private fun startFlow(socialLoginHandler: SocialLoginHandler) {
        viewState.value = ViewState.Loading
        currentFlow = socialLoginHandler
        socialLoginHandler.onSignInReady()
    }

    override fun onSuccess(method: String) {
        // Runs only when Firebase has a signed-in user; otherwise onError(null) turns the attempt
        // into a cancel and the flow's onStart still runs.
        auth.currentUser?.getIdToken(false)?.addOnCompleteListener { onTokenResult(it) }
            ?: run {
                // no signed-in user to take a token from
                onError(null)
                currentFlow?.onStart()
            }
    }

    private fun onTokenResult(task: Task<GetTokenResult>) {
        // A failed task and a result without a token both go to onError; if the task has no
        // exception either, that becomes a cancel.
        val token = if (task.isSuccessful) task.result?.token else null
        if (token == null) {
            onError(task.exception)
            currentFlow?.onStart()
            return
        }
        // The flow's onStart runs on both paths, here after the token is handed to loginRequest.
        submitToken(token)
        currentFlow?.onStart()
    }

    private fun submitToken(token: String) {
        loginRequest.run(ConnectSocialUseCase.Params(token))
    }

    fun signInSocial(socialId: String) {
        socialRequest.run(DisconnectSocialRequest.Params(socialId))
    }

    fun requestRefresh() {
        refreshRequest.run(BaseRequest.Empty())
    }

    fun requestProfile() {
        profileRequest.run(BaseRequest.Empty())
    }

    fun requestItems() {
        itemsRequest.run(BaseRequest.Empty())
    }

    fun requestUser() {
        userRequest.run(BaseRequest.Empty())
    }

    override fun onCancel() {
        viewState.value = ViewState.Idle
    }

    /**
     * Chooses how a failure is shown, for example an errorCode of user_cancel uppercases to
     * USER_CANCEL, contains CANCEL and goes Idle. Any other Firebase code becomes the dialog
     * message, and other exceptions use their message, both with code 65535.
     */
    override fun onError(e: Exception?) {
        if (e == null) {
            // no error given: treat as cancelled
            onCancel()
            return
        } else {
            val message = when (e) {
                is FirebaseAuthException -> {
                    val errorOutput = e.errorCode.uppercase(Locale.ROOT)
                    if (errorOutput.contains("CANCEL")) {
                        onCancel()
                        return
                    }

                    e.errorCode
                }
                is ConnectException -> {
                    // A network failure shows code 0 with no message, and the dialog's retry goes
                    // to onNetworkRetry.
                    viewState.value = ViewState.Error(
                        ApiError(code = 0, mensaje = null),
                        ErrorDialog("SOCIAL_SIGN_IN") { onNetworkRetry(this) }
                    )
                    return
                }
                is FacebookAuthorizationException -> {

                    // Facebook authorization failures show the app's own string instead of the
                    // exception message.
                    viewState.value = ViewState.Error(
                        ApiError(
                            code = 65535,
                            mensaje = BrivaroApp.instance.getString(R.string.facebook_auth_error)
                        ),
                        ErrorDialog("SOCIAL_SIGN_IN") { onFacebookAuthRetry(this) }
                    )
                    return
                }
                else -> {
                    e.message
                }
            }

            viewState.value = ViewState.Error(
                ApiError(code = 65535, mensaje = message),
                ErrorDialog("SOCIAL_SIGN_IN") { onGenericRetry(this) }
            )
        }
    }

    // retry actions of the error dialogs; they do nothing
    private fun onNetworkRetry(vm2: SocialSignInViewModel2) {
    }

    private fun onFacebookAuthRetry(vm2: SocialSignInViewModel2) {
    }

    private fun onGenericRetry(vm2: SocialSignInViewModel2) {
    }

    /**
     * The activity must call this so the active handler receives its result; with no flow started
     * the call does nothing.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        currentFlow?.onActivityResult(requestCode, resultCode, data)
    }
}
