/*
 * A snackbar action for showErrorSnackbar whose onAction calls the wrapped ErrorDialog's retry.
 */
package net.dorsara.brivaro.ui.activity

import unnamed.ErrorDialog
import unnamed.SnackBarState

class SnackbarRetryListener(private val error: ErrorDialog) : SnackBarState.SnackBarAction {
    override fun onAction() {
        error.retry()
    }
}
