/*
 * Base for sign-in handlers that turn a provider credential into a Firebase sign-in and pass the
 * outcome to a listener. Subclasses fill in onSignInReady and may override the start and
 * activity-result hooks, then call signIn with a credential. Only a weak reference to the activity
 * is kept, so signIn does nothing once the activity is gone.
 */
package unnamed

import android.content.Intent
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import java.lang.ref.WeakReference

/** The name the Google handler and the sign-in view model use for [SocialLoginHandler]. */
typealias SignInStrategy = SocialLoginHandler

abstract class SocialLoginHandler(activity: AppCompatActivity, private val listener: SignInListener) {
    /**
     * A weak reference does not keep a finished activity alive, so every use has to handle a null
     * result.
     */
    protected val activityRef = WeakReference(activity)
    protected var auth = FirebaseAuth.getInstance()

    open fun onStart() {}
    open fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}
    abstract fun onSignInReady()

    fun signIn(credential: AuthCredential) {
        // The activity also scopes the complete listener, which ties that callback to the
        // activity's lifecycle.
        activityRef.get()?.let {
            auth.signInWithCredential(credential)
                .addOnCompleteListener(it) { task ->
                    if (task.isSuccessful) {
                        Log.d(TAG, "signInWithCredential:success ${credential.provider}")
                        val email = auth.currentUser?.let { firebaseUser ->
                            AuthUtils.getEmail(firebaseUser)
                        }
                        // A sign-in that succeeds but yields no email is reported to the listener
                        // as an error, not a success.
                        if (email == null) {
                            notifyError(
                                Exception("FirebaseUser.email is null after sign in with credential successfully.")
                            )
                        } else {
                            val key = credential.provider
                            // The success type is the provider id with ".com" removed, so
                            // google.com becomes google and facebook.com becomes facebook.
                            notifySuccess(key.replace(".com", ""))
                        }
                    } else {
                        Log.w(TAG, "signInWithCredential:failure", task.exception)
                        notifyError(task.exception)
                    }
                }
                .addOnCanceledListener { notifyCancelled() }
                .addOnFailureListener { e -> notifyError(e) }
        }

    }

    fun notifyCancelled() {
        listener.onCancel()
    }

    fun notifyError(e: Exception?) {
        listener.onError(e)
    }

    private fun notifySuccess(type: String) {
        listener.onSuccess(type)
    }

    companion object {
        private const val TAG = "SocialLoginHandle"
    }
}
