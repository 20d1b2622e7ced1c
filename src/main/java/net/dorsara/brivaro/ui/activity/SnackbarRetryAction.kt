/*
 * Adapts an ErrorDialog to a snackbar action: onAction calls its retry.
 */
package net.dorsara.brivaro.ui.activity

import unnamed.ErrorDialog
import unnamed.SnackBarState

class SnackbarRetryAction(private val error: ErrorDialog) : SnackBarState.SnackBarAction {
    override fun onAction() {
        error.retry()
    }
}
