/*
 * Runs the invite-info request on fetchProfile and publishes only non-null results into
 * profileData, which getProfileData exposes read-only, so observers see nothing until a profile
 * arrives.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The invite screen: loads the signed-in user's invite code and URL. */
class InviteEntourageViewModel : BaseViewModel() {

    private val inviteInfoRequest = GetInviteInfoTask()

    private val profileData = MutableLiveData<Profile>()

    init {
        register(listOf(inviteInfoRequest))
        inviteInfoRequest.setListener {
            setOnResult { profile -> profile?.let { profileData.value = it } }
        }
    }

    fun fetchProfile() {
        inviteInfoRequest.run(BaseRequest.Empty())
    }

    fun getProfileData(): LiveData<Profile> = profileData
}
