/*
 * Logs the user out with two chained requests. logout() runs the logout request, whose result
 * triggers the refresh request. The refresh result then sets the current id to -1 and sets
 * loggedOut to true.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import net.dorsara.brivaro.application.BrivaroApp

class SessionViewModel : BaseViewModel() {

    private val _loggedOut: MutableLiveData<Boolean> = MutableLiveData()
    private val logoutRequest = FetchTaskWithParams()
    private val refreshRequest = ResetCreateStoreUseCase()

    val loggedOut: MutableLiveData<Boolean>
        get() = _loggedOut

    init {
        // Both requests are registered with the base view model before their listeners are
        // attached.
        registerRequests(listOf(logoutRequest, refreshRequest))
        logoutRequest.setListener {
            setOnSuccess {}
            setOnResult { refresh() }
            setOnFinish {}
        }
        refreshRequest.setListener {
            setOnResult {
                BrivaroApp.currentId = -1
                // Assigning value goes through LiveData.setValue, which must be called on the main
                // thread.
                _loggedOut.value = true
            }
        }
    }

    private fun refresh() {
        refreshRequest.run(BaseRequest.Empty())
    }

    fun logout() {
        logoutRequest.run(BaseRequest.Empty())
    }
}
