package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The close-account screen: closes the account, then signs out on this device. */
class CloseAccountViewModel : BaseViewModel() {

    private val closeRequest = CloseAccountUseCase()

    private val closedData = MutableLiveData<Boolean>()

    /** True once the server has closed the account and the session is cleared. */
    val accountClosed: LiveData<Boolean> get() = closedData

    init {
        register(listOf(closeRequest))
        closeRequest.setListener {
            setOnResult {
                CardRepository.signOut()
                closedData.value = true
            }
        }
    }

    fun closeAccount() {
        closeRequest.run(BaseRequest.Empty())
    }
}
