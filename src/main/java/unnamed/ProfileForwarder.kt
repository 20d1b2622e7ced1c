/*
 * Pushes each non-null profile into the view model's profileData and drops null results.
 */
package unnamed

internal class ProfileForwarder(private val viewModel: UserViewModel): (Profile?) -> Unit {

    override fun invoke(newProfile: Profile?) {
        newProfile ?: return
        viewModel.profileData.value = newProfile
    }
}
