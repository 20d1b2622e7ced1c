/*
 * Passes an invite code and type to a registered SendInviteUseCase; no listener for its result is
 * set here.
 */
package unnamed

class InviteViewModel : BaseViewModel() {
    private val inviteAction = SendInviteUseCase()

    init {
        registerUseCases(listOf(inviteAction))
    }

    fun sendInvite(inviteCode: String, inviteType: Int) {
        inviteAction.execute(SendInviteUseCase.Params(inviteCode, inviteType))
    }
}
