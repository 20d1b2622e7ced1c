package unnamed

import androidx.lifecycle.MutableLiveData

/** Asks the backend to mail a password reset link; [sent] tells the screen it went out. */
class ForgotPasswordViewModel : BaseViewModel() {
    private val forgotPasswordUseCase = ForgotPasswordUseCase()

    val sent = MutableLiveData<Boolean>()

    init {
        register(listOf(forgotPasswordUseCase))
        forgotPasswordUseCase.configure {
            setOnResult { sent.value = true }
        }
    }

    fun sendResetLink(email: String) {
        forgotPasswordUseCase.run(email)
    }
}
