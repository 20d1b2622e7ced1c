package unnamed

import androidx.lifecycle.MutableLiveData

/** A finished sign-in: the user the backend signed in (already the session's user). */
class AuthState(val currentUser: AccessTokenProvider)

/** Base of the sign-in view models: [authState] tells the screen whom a sign-in signed in. */
abstract class AuthViewModel : BaseViewModel() {

    val authState = MutableLiveData<AuthState>()

    /** Reports a signed-in user; a null result (an empty body) is dropped. */
    protected fun onSignedIn(user: AccessTokenProvider?) {
        if (user != null) {
            authState.value = AuthState(user)
        }
    }
}
