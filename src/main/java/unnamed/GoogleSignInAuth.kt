/*
 * Runs a Google sign-in and turns its ID token into a Firebase credential. onSignInReady builds
 * options that ask for an ID token for the default_web_client_id string, plus email and profile.
 * It signs out any cached account, then launches the sign-in intent with request code 1000.
 * onActivityResult acts only on that code: a cancel calls notifyCancelled, an ApiException or
 * empty token calls notifyError, and a token goes to signIn. The activity is read from
 * activityRef, so neither launch step does anything once it is gone.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.GoogleAuthProvider
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.activity.SocialLoginActivity

class GoogleSignInAuth(
		activity: AppCompatActivity,
		listener: SignInListener
) : SignInStrategy(activity, listener) {
	override fun onActivityResult(
			requestCode: Int,
			resultCode: Int,
			data: Intent?
	) {
		if (requestCode == 1000) {
			if (resultCode == Activity.RESULT_CANCELED) {
				notifyCancelled()
				return
			}
			val task =
				GoogleSignIn.getSignedInAccountFromIntent(data)
			try {
				val account = task.getResult(
						ApiException::class.java
				)!!
				Log.d(
						SocialLoginActivity.TAG,
						"firebaseAuthWithGoogle:" + account.id
				)
				val token = account.idToken
				// TextUtils.isEmpty treats both null and empty as empty, so the !! below runs only
				// on a non-empty token.
				if (TextUtils.isEmpty(token)) {
					notifyError(Exception("Google token is null when sign in Google successfully"))
				} else {
					signInWithFirebase(token!!)
				}
			} catch (e: ApiException) {
				// Google Sign In failed, update UI appropriately
				Log.w(
						SocialLoginActivity.TAG,
						"Google sign in failed", e
				)
				notifyError(e)
			}
		}
	}

	override fun onSignInReady() {
		val activity = activityRef.get()
		if (activity != null) {
			val gso = GoogleSignInOptions
					.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
					.requestIdToken(activity.getString(R.string.default_web_client_id))
					.requestEmail()
					.requestProfile()
					.build()
			val signInClient = GoogleSignIn.getClient(activity.applicationContext, gso)
			// The listener runs on completion whether signOut() succeeds or fails, then opens the
			// sign-in screen.
			signInClient.signOut().addOnCompleteListener { startSignInIntent(signInClient) }
		}
	}

	private fun startSignInIntent(signInClient: GoogleSignInClient) {
		val activity = activityRef.get()
		activity?.startActivityForResult(signInClient.signInIntent, 1000)
	}

	private fun signInWithFirebase(token: String) {
		// The second argument, the access token, is null, so the credential is built from the ID
		// token alone.
		val credential = GoogleAuthProvider.getCredential(token, null)
		signIn(credential)
	}
}
