/*
 * Fetches user info for the plan-changed screen and posts each non-null answer to userInfo.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

/** The plan-changed screen: the signed-in user's info (plan and store). */
class CongratsUpdatePlanViewModel : BaseViewModel() {

    val userInfo = MutableLiveData<GetUserInfoResp>()

    private val userInfoRequest = GetUserInfoUseCase()

    init {
        register(listOf(userInfoRequest))
        userInfoRequest.setListener {
            setOnResult { info -> info?.let { userInfo.value = it } }
        }
    }

    /**
     * userId may be null and is passed to the use case unchanged.
     */
    fun loadUserInfo(userId: String?) {
        userInfoRequest.run(GetUserInfoUseCase.Params(userId = userId))
    }
}
