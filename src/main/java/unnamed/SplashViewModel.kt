package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The splash screen's start: [prepare] reads the stored session and reports [isReady];
 * [loadUserStatus] refreshes the signed-in user (GET users/me) and reports it as [userStatus].
 */
class SplashViewModel : BaseViewModel() {
    private val userInfoUseCase = GetMyUserInfoUseCase()

    private val ready = MutableLiveData<Boolean>()
    private val status = MutableLiveData<AccessTokenProvider?>()

    init {
        register(listOf(userInfoUseCase))
        userInfoUseCase.configure {
            setOnResult { status.value = it }
        }
    }

    fun isReady(): LiveData<Boolean> = ready

    fun userStatus(): LiveData<AccessTokenProvider?> = status

    fun prepare() {
        // Reading the user restores the stored session before the screen asks who is signed in.
        CardRepository.getCurrentUser()
        ready.value = true
    }

    fun loadUserStatus() {
        userInfoUseCase.run(BaseRequest.Empty())
    }
}
