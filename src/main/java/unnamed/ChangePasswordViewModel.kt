/*
 * Holds one PasswordUpdateRequest, registered at construction, and runs it with the current and
 * new password.
 */
package unnamed

class ChangePasswordViewModel : BaseViewModel() {
	private val repository = PasswordUpdateRequest()

	init {
		registerRequests(listOf(repository))
	}

	fun changePassword(currentPassword: String, newPassword: String) {
		repository.run(PasswordUpdateRequest.Params(currentPassword, newPassword))
	}
}
