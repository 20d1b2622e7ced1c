package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A user's profile page: loads the user by id or by user name into [userInfo], and follows or
 * unfollows them.
 */
class UserPageViewModel : BaseViewModel() {

    private val userRequest = GetUserInfoUseCase()
    private val followRequest = FollowUserUseCase()

    private val userInfoData = MutableLiveData<UserInfo>()
    val userInfo: LiveData<UserInfo> get() = userInfoData

    init {
        register(listOf(userRequest, followRequest))

        userRequest.setListener {
            setOnResult { info -> info?.let { userInfoData.value = it } }
        }

        followRequest.setListener {
            // The follow changes the user's counters, so the page is loaded again.
            setOnResult { userInfoData.value?.getId()?.let { loadUser(it) } }
        }
    }

    fun loadUser(userId: String) {
        userRequest.run(GetUserInfoUseCase.Params(userId = userId))
    }

    fun loadUserByName(username: String) {
        userRequest.run(GetUserInfoUseCase.Params(username = username))
    }

    fun updateFollow(userId: String, follow: Boolean) {
        followRequest.run(FollowUserUseCase.Params(userId, follow))
    }
}
