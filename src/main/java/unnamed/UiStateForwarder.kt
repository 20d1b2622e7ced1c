/*
 * Pushes each non-null UI state into the view model's uiStateData and drops null results.
 */
package unnamed

internal class UiStateForwarder(private val viewModel: UserViewModel): (UiState?) -> Unit {

    override fun invoke(newUiState: UiState?) {
        newUiState ?: return
        viewModel.uiStateData.value = newUiState
    }
}
