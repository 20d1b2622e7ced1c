/*
 * Signs in with Apple through Firebase Auth's OAuth provider flow and hands the credential to the
 * base handler's signIn. onSignInReady either attaches to a pending auth result or starts the
 * provider flow on the activity. In both cases this object is the success and failure listener.
 * onSuccess checks the result, its user, its credential and the email in turn, and reports the
 * first one that is missing through notifyError. onFailure forwards the exception.
 */
package unnamed

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthProvider

class AppleSignInHandler(activity: AppCompatActivity, listener: ResultCallback) :
    SocialLoginHandler(activity, listener),
    OnSuccessListener<AuthResult>,
    OnFailureListener {

    /**
     * The builder asks the apple.com provider for the email scope only, and a fresh provider is
     * built each time a flow starts.
     */
    private val provider: OAuthProvider.Builder =
        OAuthProvider.newBuilder("apple.com").setScopes(listOf("email"))

    override fun onSignInReady() {
        val auth = FirebaseAuth.getInstance()
        val pendingResultTask = auth.pendingAuthResult
        Log.d(TAG, "pending: $pendingResultTask")

        if (pendingResultTask != null) {
            // There's something already here! Finish the sign-in.
            pendingResultTask.addOnSuccessListener(this).addOnFailureListener(this)
        } else {
            // If activityRef.get() returns null, no flow starts and neither listener runs, so the
            // caller gets no result at all.
            val activity = activityRef.get() as AppCompatActivity?
            if (activity != null) {
                auth
                    .startActivityForSignInWithProvider(activity, provider.build())
                    .addOnSuccessListener(this)
                    .addOnFailureListener(this)
            }
        }
    }

    companion object {
        private val TAG: String = AppleSignInHandler::class.java.simpleName
    }

    override fun onSuccess(result: AuthResult?) {
        if (result == null) {
            notifyError(FirebaseException("AuthResult is null in OnSuccessListener!"))
            return
        }
        val firebaseUser = result.user
        if (firebaseUser == null) {
            notifyError(FirebaseException("AuthResult.user is null in OnSuccessListener!"))
            return
        }
        val credential = result.credential
        if (credential == null) {
            notifyError(FirebaseException("AuthResult.credential is null in OnSuccessListener!"))
            return
        }
        // The email is required even though only the credential is passed on, so a user without
        // one fails the sign-in.
        val email = AuthUtils.getEmail(firebaseUser)

        if (email == null) {
            notifyError(FirebaseException("AuthResult.user.email is null in OnSuccessListener!"))
            return
        }
        Log.d(
            TAG,
            "activitySignIn:onSuccess:" + firebaseUser.displayName + ", " + AuthUtils.getEmail(firebaseUser) + ", " + email
        )

        signIn(credential)
    }

    override fun onFailure(e: Exception) {
        Log.d(TAG, "activitySignIn:onFailure", e)
        notifyError(e)
    }
}
