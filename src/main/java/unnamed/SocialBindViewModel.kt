package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Signs in with the password of an existing account, then binds the provider the user came with
 * (its Firebase ID token) to that account.
 */
class SocialBindViewModel : AuthViewModel() {
    private val signInUseCase = SignInUseCase()
    private val connectSocialUseCase = ConnectSocialUseCase()

    /** The account's social links once the provider is bound. */
    val socials = MutableLiveData<SocialsResponse>()

    init {
        register(listOf(signInUseCase, connectSocialUseCase))
        signInUseCase.configure {
            setOnResult { onSignedIn(it) }
        }
        connectSocialUseCase.configure {
            setOnResult { result -> result?.let { socials.value = it } }
        }
    }

    fun signIn(email: String, password: String) {
        signInUseCase.run(SignInUseCase.Params(email, password))
    }

    fun bindSocialAccount(firebaseToken: String) {
        connectSocialUseCase.run(ConnectSocialUseCase.Params(firebaseToken))
    }
}
