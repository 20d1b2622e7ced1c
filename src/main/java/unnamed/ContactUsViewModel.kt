package unnamed

import androidx.lifecycle.MutableLiveData

/** Sends the user's message to support; [sent] tells the screen it went out. */
class ContactUsViewModel : BaseViewModel() {
    private val contactUsUseCase = ContactUsUseCase()

    val sent = MutableLiveData<Boolean>()

    init {
        register(listOf(contactUsUseCase))
        contactUsUseCase.configure {
            setOnResult { sent.value = true }
        }
    }

    fun send(subject: String, message: String) {
        contactUsUseCase.run(ContactUsUseCase.Params(subject, message))
    }
}
