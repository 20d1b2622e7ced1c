package unnamed

/** Signs in with the email and password of an account. */
class SignInPasswordViewModel : AuthViewModel() {
    private val signInUseCase = SignInUseCase()

    init {
        register(listOf(signInUseCase))
        signInUseCase.configure {
            setOnResult { onSignedIn(it) }
        }
    }

    fun signIn(email: String, password: String) {
        signInUseCase.run(SignInUseCase.Params(email, password))
    }
}
