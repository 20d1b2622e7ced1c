package unnamed

import androidx.lifecycle.MutableLiveData

class StateViewModel: BaseViewModel() {

    val saved = MutableLiveData<Boolean>()
    private val dispatcher = SaveSocialAccountsUseCase()

    init {
        register(listOf(dispatcher))

        // saved is true only when the save returns a non-null user state.
        dispatcher.configure { setOnResult { userState ->
            saved.value = userState != null
        }}
    }

    fun dispatch(instagram: String, facebook: String, snapchat: String, tiktok: String, youtube: String) {
        // The arguments are positional, so their order must match the SocialAccounts constructor.
        dispatcher.run(SaveSocialAccountsUseCase.SocialAccounts(instagram, facebook, snapchat, tiktok, youtube))
    }

    // The names the social-accounts screen uses. The request has no Twitter key: that handle goes
    // in its fourth slot.
    val saveResult get() = saved

    fun saveSocialAccounts(facebook: String?, twitter: String?, youtube: String?, instagram: String?, snapchat: String?) =
        dispatch(instagram ?: "", facebook ?: "", snapchat ?: "", twitter ?: "", youtube ?: "")

}
