package unnamed

import androidx.lifecycle.MutableLiveData

class StateViewModel: BaseViewModel() {

    val loggedIn = MutableLiveData<Boolean>()
    private val dispatcher = SaveSocialAccountsUseCase()

    init {
        register(listOf(dispatcher))

        // loggedIn is true only when the save returns a non-null user state.
        dispatcher.configure { setOnResult { userState ->
            loggedIn.value = userState != null
        }}
    }

    fun dispatch(google: String, facebook: String, youtube: String, instagram: String, simkl: String) {
        // The arguments are positional, so their order must match the SocialAccounts constructor.
        dispatcher.run(SaveSocialAccountsUseCase.SocialAccounts(google, facebook, youtube, instagram, simkl))
    }

    // The names the social-accounts screen uses. The request has no Twitter key: that handle goes
    // in its fourth slot.
    val saveResult get() = loggedIn

    fun saveSocialAccounts(facebook: String?, twitter: String?, youtube: String?, instagram: String?, snapchat: String?) =
        dispatch(instagram ?: "", facebook ?: "", snapchat ?: "", twitter ?: "", youtube ?: "")

}
