/*
 * Runs a Facebook login and turns its token into a Firebase credential. onSignInReady logs out,
 * registers the callback manager with the login manager and starts a read-permission login, and
 * results come back through onActivityResult into SocialLoginCallback. On success a Graph "me"
 * request is sent asynchronously. Only when it returns data with no error is the access token
 * passed to handleAccessToken, which builds a FacebookAuthProvider credential and calls signIn.
 * Errors and cancellation go to notifyError and notifyCancelled, and onStart unregisters the
 * callback manager.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookRequestError
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FacebookAuthProvider
import net.dorsara.brivaro.R
import org.json.JSONObject

class FacebookLoginHandle(activity: AppCompatActivity, listener: ResultCallback) : SocialLoginHandler(activity, listener) {
    /**
     * Read permissions requested at login; the Graph request later asks for email among its
     * fields.
     */
    private var permissions: Set<String> = setOf("email", "public_profile")


    private val callbackManager: CallbackManager by lazy {
        CallbackManager.Factory.create()
    }

    private val callback: FacebookCallback<LoginResult> = SocialLoginCallback(this)

    /**
     * Must be forwarded from the activity's result, or the login callback never fires.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    override fun onStart() {
        LoginManager.getInstance().unregisterCallback(callbackManager)
    }

    override fun onSignInReady() {
        // Logging out first drops any cached session, so each sign-in starts a fresh login.
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().registerCallback(callbackManager, callback)
        com.facebook.internal.WebDialog.setWebDialogTheme(R.style.com_facebook_activity_theme)
        LoginManager.getInstance().logInWithReadPermissions(activityRef.get() as Activity, permissions)
    }

    fun handleAccessToken(token: AccessToken) {
        Log.d(TAG, "handleFacebookAccessToken:$token")

        val credential: AuthCredential = FacebookAuthProvider.getCredential(token.token)
        signIn(credential)
    }

    private class GraphRequestCallback(
        private val mResult: LoginResult,
        private val socialLoginHandle: FacebookLoginHandle
    ) : GraphRequest.GraphJSONObjectCallback {
        override fun onCompleted(jsonObject: JSONObject?, response: GraphResponse?) {
            val error: FacebookRequestError? = response?.error
            if (error != null) {
                socialLoginHandle.notifyError(Exception("" + error))
            } else if (jsonObject == null) {
                socialLoginHandle.notifyError(Exception("" + error + " (Facebook graph request failed)"))
            } else {
                socialLoginHandle.handleAccessToken(mResult.accessToken)
            }
        }
    }


    private class SocialLoginCallback(private val socialLoginHandle: FacebookLoginHandle) : FacebookCallback<LoginResult> {
        override fun onError(e: FacebookException) {
            socialLoginHandle.notifyError(e);
        }

        override fun onSuccess(result: LoginResult) {
            // The Graph result only gates the flow: its JSON is not read, and the token from the
            // login result is what reaches handleAccessToken.
            val request: GraphRequest = GraphRequest.newMeRequest(result.accessToken, GraphRequestCallback(result, socialLoginHandle))
            val bundle = Bundle()
            bundle.putString("fields", "id,name,email,picture")
            request.parameters = bundle
            request.executeAsync()
        }

        override fun onCancel() {
            socialLoginHandle.notifyCancelled()
        }
    }

    companion object {
        private const val TAG: String = "FacebookLoginHandle";

    }
}
