package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * Creates the account, then sets its photo; also looks up the inviter of a code. [ready] tells the
 * screen that the sign-up is done (after the photo upload).
 */
class CreateAccountViewModel : AuthViewModel() {
    private val createAccountUseCase = CreateAccountUseCase()
    private val uploadPhotoUseCase = UploadPhotoUseCase()
    private val searchInviterUseCase = SearchInviterUseCase()

    val inviter = MutableLiveData<Inviter>()
    val ready = MutableLiveData<Boolean>()

    init {
        register(listOf(createAccountUseCase, uploadPhotoUseCase, searchInviterUseCase))
        createAccountUseCase.configure {
            setOnResult { onSignedIn(it) }
        }
        uploadPhotoUseCase.configure {
            setOnResult { ready.value = true }
        }
        searchInviterUseCase.configure {
            setOnResult { result -> result?.let { inviter.value = it } }
        }
    }

    fun createAccount(
        provider: String,
        idToken: String?,
        email: String,
        password: String,
        displayName: String,
        birthYear: Int,
        inviterCode: String?
    ) {
        createAccountUseCase.run(
            CreateAccountUseCase.Params(provider, idToken, email, password, displayName, birthYear, inviterCode)
        )
    }

    fun uploadPhoto(photoUri: String) {
        uploadPhotoUseCase.run(photoUri)
    }

    fun searchInviter(code: String) {
        searchInviterUseCase.run(code)
    }
}
