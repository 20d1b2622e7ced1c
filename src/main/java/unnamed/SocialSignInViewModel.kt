/*
 * Drives a social sign-in from an activity and reports its progress as view states. A public entry
 * point builds a SignInStrategy for the activity, shows Loading and tells the strategy it is
 * ready. The strategy reports back through the SignInListener callbacks. On success the current
 * Firebase user's ID token is fetched and dispatched as a Login action with the method string. The
 * dispatcher's listener then publishes each non-null result to signInState and calls onSignedIn,
 * while errors and cancellations become Cancelled or Error view states.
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

class SocialSignInViewModel : AuthViewModel(), SignInListener {

    val signInState = MutableLiveData<AccessTokenProvider>()

    private val firebaseAuth by lazy { FirebaseAuth.getInstance() }

    /**
     * Created with the view model and registered with the base class through register, so login
     * results arrive only through the listener set here.
     */
    private val dispatcher = ActionDispatcher().also { store ->
        register(listOf(store))
        store.setListener {
            setOnRetry { }
            setOnResult { result ->
                if (result == null) {
                    return@setOnResult
                }
                signInState.setValue(result)
                onSignedIn(result)
            }
        }
    }

    /**
     * Holds the strategy of the latest attempt; null until one begins, then replaced by each new
     * attempt.
     */
    private var strategy: SignInStrategy? = null

    /**
     * A failed fetch or a null token is passed to onError instead of dispatching a login.
     */
    private fun onTokenFetched(method: String, task: Task<GetTokenResult>) {
        // A successful task with a null result or token also fails; its exception is then null, so
        // onError reports a cancellation.
        val token = if (task.isSuccessful) task.result?.token else null
        if (token == null) {
            onError(task.exception)
            return
        }
        dispatchLogin(method, token)
    }

    private fun dispatchLogin(method: String, idToken: String) {
        dispatcher.dispatch(ActionDispatcher.Login(method, idToken))
    }

    /**
     * Loading is set before the strategy starts so that later callbacks can replace it with
     * Cancelled or Error. The public entry points always pass a new instance, so the non-null
     * assertion holds for them.
     */
    private fun switchStrategy(newStrategy: SignInStrategy?) {
        viewState.setValue(ViewState.Loading)
        strategy = newStrategy
        newStrategy!!.onSignInReady()
    }

    override fun onSuccess(strategyMethod: String) {
        // With no signed-in Firebase user the safe call yields null and let still runs, so
        // onError(null) reports a cancellation; false allows a cached token instead of a forced
        // refresh.
        firebaseAuth.currentUser?.getIdToken(false).let { task ->
            if (task == null) onError(null)
            else {
                task.addOnCompleteListener { task -> onTokenFetched(strategyMethod, task) }
            }
        }
    }

    /**
     * Must be forwarded from the activity so the active strategy can finish its flow; ignored when
     * no attempt has begun.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        strategy?.onActivityResult(requestCode, resultCode, data)
    }

    fun release() {
        strategy?.onStart()
    }

    override fun onCancel() {
        viewState.setValue(ViewState.Cancelled)
    }

    override fun onError(exception: Exception?) {
        // A missing exception is treated as a cancelled sign-in
        if (exception == null) {
            onCancel()
            return
        }
        // Starts as the exception message; for Firebase errors the error code replaces it.
        var errorMessage: String? = exception.message
        if (exception is FirebaseAuthException) {
            errorMessage = exception.errorCode
            // A code such as "ERROR_USER_CANCELLED" contains CANCEL once upper-cased, so it counts
            // as a cancellation, not an error.
            if (errorMessage.uppercase(Locale.ROOT).contains("CANCEL")) {
                onCancel()
                return
            }
        } else if (exception is FacebookAuthorizationException) {
            // Facebook authorization failures show a fixed localized string instead of the
            // exception message.
            viewState.setValue(
                ViewState.Error(
                    ApiError(
                        65535,
                        BrivaroApp.instance.getString(R.string.facebook_auth_error)
                    ),
                    ErrorDialog("SOCIAL_SIGN_IN") { }
                )
            )
            return
        } else if (exception is ConnectException) {
            // Connection failures carry code 0 and no message, unlike the 65535 of the other
            // errors.
            viewState.setValue(
                ViewState.Error(
                    ApiError(0, null),
                    ErrorDialog("SOCIAL_SIGN_IN") { }
                )
            )
            return
        }

        // Any other exception ends here, including a Firebase one whose code lacks CANCEL.
        viewState.setValue(
            ViewState.Error(
                ApiError(65535, errorMessage),
                ErrorDialog("SOCIAL_SIGN_IN") { }
            )
        )
    }

    fun beginFacebookSignIn(activity: AppCompatActivity) {
        switchStrategy(AppleSignInHandler(activity, this))
    }

    fun beginGoogleSignIn(activity: AppCompatActivity) {
        switchStrategy(ContinueWithEmailLauncher(activity, this))
    }

    fun restartWithSignOut(activity: AppCompatActivity) {
        // Signing out first means the token fetched in onSuccess belongs to the user this new
        // attempt signs in.
        firebaseAuth.signOut()
        switchStrategy(FacebookLoginHandle(activity, this))
    }

    fun beginEmailSignIn(activity: AppCompatActivity) {
        switchStrategy(GoogleSignInAuth(activity, this))
    }

    // The screen's names, each for the method above that builds that provider's strategy.
    fun signInWithApple(activity: AppCompatActivity) = beginFacebookSignIn(activity)

    fun signInWithEmail(activity: AppCompatActivity) = beginGoogleSignIn(activity)

    fun signInWithFacebook(activity: AppCompatActivity) = restartWithSignOut(activity)

    fun signInWithGoogle(activity: AppCompatActivity) = beginEmailSignIn(activity)

}
