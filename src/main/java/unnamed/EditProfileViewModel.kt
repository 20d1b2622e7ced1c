package unnamed

/** The edit-profile screen: saves the user name and, when one was picked, the new photo. */
class EditProfileViewModel : BaseViewModel() {

    private val updateRequest = UpdateUserUseCase()

    init {
        register(listOf(updateRequest))
    }

    /** [picturePath] is the cropped photo file; null keeps the current photo. */
    fun saveProfile(username: String, picturePath: String?) {
        updateRequest.run(UpdateUserUseCase.Params(username, picturePath))
    }
}
