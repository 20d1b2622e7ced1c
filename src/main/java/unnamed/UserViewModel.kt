/*
 * Exposes a profile and a UI state as LiveData, each filled by its own request whose results pass
 * through a forwarder. refreshProfile and refreshUiState rerun those requests with empty params.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class UserViewModel : BaseViewModel() {
    val profileData: MutableLiveData<Profile> = MutableLiveData()
    private val profileSource = GetInviteInfoTask()

    val uiStateData: MutableLiveData<UiState> = MutableLiveData()
    private val uiStateSource = UpdateGoldBoxStatusUseCase()

    /**
     * Both requests are handed to addRequests before their listeners are set.
     */
    init {
        addRequests(
            listOf(
                profileSource,
                uiStateSource
            )
        )
        profileSource.setListener {
            setOnResult(ProfileForwarder(this@UserViewModel))
        }

        uiStateSource.setListener {
            setOnResult(UiStateForwarder(this@UserViewModel))
        }
    }

    fun refreshUiState() {
        uiStateSource.run(BaseRequest.Empty())
    }

    fun refreshProfile() {
        profileSource.run(BaseRequest.Empty())
    }
}
