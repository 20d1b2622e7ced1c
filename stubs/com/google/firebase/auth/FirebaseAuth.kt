// Stand-in for firebase-auth, which the registry doesn't serve: the members the app's code calls,
// written from those callers. It signs in nobody by itself: [FirebaseAuth.answer] (set by a test or
// a backend stand-in) says which user a credential signs in; unset, every sign-in fails. Its tasks
// are the served Play-services ones, already complete.
package com.google.firebase.auth

import android.app.Activity
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException

class FirebaseAuth private constructor() {
    /** The signed-in user, or null. */
    var currentUser: FirebaseUser? = null

    /** Whom a credential signs in (null: nobody). */
    var answer: ((AuthCredential) -> FirebaseUser?)? = null

    /** A provider flow still running from before a restart; the stand-in never has one. */
    val pendingAuthResult: Task<AuthResult>? = null

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val user = answer?.invoke(credential)
            ?: return Tasks.forException(FirebaseAuthException("ERROR_INVALID_CREDENTIAL", "No user for this ${credential.provider} credential."))
        currentUser = user
        return Tasks.forResult(AuthResult(user, credential))
    }

    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> =
        signInWithCredential(AuthCredential(provider.providerId))

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

/** What one provider knows of the user. */
open class UserInfo(val providerId: String, open val email: String?)

/** A signed-in user; [idToken] is what [getIdToken] answers (null: the token call fails). */
class FirebaseUser(
    val uid: String,
    email: String?,
    val displayName: String? = null,
    val photoUrl: Uri? = null,
    val providerData: List<UserInfo> = emptyList(),
    private val idToken: String? = null,
) : UserInfo("firebase", email) {
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        if (idToken == null) Tasks.forException(FirebaseAuthException("ERROR_USER_TOKEN_EXPIRED", "No ID token."))
        else Tasks.forResult(GetTokenResult(idToken, providerData.firstOrNull()?.providerId))
}

class GetTokenResult(val token: String?, val signInProvider: String?)

/** A provider's proof of the user; [provider] is the provider id, e.g. "google.com". */
open class AuthCredential(val provider: String)

class AuthResult(val user: FirebaseUser?, val credential: AuthCredential?)

object GoogleAuthProvider {
    @JvmStatic
    fun getCredential(idToken: String?, accessToken: String?): AuthCredential = AuthCredential("google.com")
}

object FacebookAuthProvider {
    @JvmStatic
    fun getCredential(accessToken: String): AuthCredential = AuthCredential("facebook.com")
}

class OAuthProvider private constructor(val providerId: String, val scopes: List<String>) {
    class Builder(private val providerId: String) {
        private var scopes: List<String> = emptyList()
        fun setScopes(scopes: List<String>): Builder = apply { this.scopes = scopes }
        fun build(): OAuthProvider = OAuthProvider(providerId, scopes)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String): Builder = Builder(providerId)
    }
}

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)
