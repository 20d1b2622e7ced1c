/*
 * Base screen that completes a sign-in. When the view model is an AuthViewModel and emits an auth
 * state, the user goes into CardRepository and the screen routes onward. Routing first signs out
 * any Firebase user. It then either launches the store-creation guide for a result or opens the
 * main screen; the guide's return ends at the same main-screen step. Opening main also starts a
 * pending community user saved in UserPreferences. Invalid-credentials errors go to the subclass,
 * and all other errors go to the base handling.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Intent
import android.text.TextUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.google.firebase.auth.FirebaseAuth
import unnamed.AccessTokenProvider
import unnamed.ApiError
import unnamed.ApiErrorCode
import unnamed.AuthViewModel
import unnamed.BaseViewModel
import unnamed.CardRepository
import unnamed.ErrorDialog
import unnamed.UserPreferences
import unnamed.ViewState

abstract class AuthActivity : BaseViewBindingActivity() {

    /** The screen's view model; an [AuthViewModel] reports the sign-ins that end here. */
    abstract fun getAuthViewModel(): BaseViewModel?

    private val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        onGuideFinished()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        (getAuthViewModel() as? AuthViewModel)?.authState?.observe(this) {
            onUserSignedIn(it.currentUser)
        }
    }

    abstract fun onInvalidCredentials(apiError: ApiError)

    protected open fun onUserSignedIn(currentUser: AccessTokenProvider) {
        CardRepository.setCurrentUser(currentUser)
        navigateAfterSignIn()
    }

    protected open fun navigateAfterSignIn() {
        signOutFirebaseUser()

        // With no stored user, neither the guide nor the main screen is opened.
        val currentUser = CardRepository.getCurrentUser() ?: return

        if (currentUser.needsStoreSetup()) {
            launcher.launch(GuideForCreatingStoreActivity.newIntent(applicationContext, false))
        } else {
            goToMain()
        }
    }

    fun signOutFirebaseUser() {
        FirebaseAuth.getInstance().also {
            if (it.currentUser != null) {
                it.signOut()
            }
        }
    }

    open fun goToMain() {
        startActivity(MainActivity.newIntent(applicationContext, true))

        // If there is a pending community user,
        // open it after starting the MainActivity
        openPendingCommunityUser()
    }

    open fun onGuideFinished() {
        goToMain()
    }

    override fun onError(apiError: ApiError?, errorDialog: ErrorDialog?) {
        setLoading(false)

        // A null error only clears the loading state.
        apiError ?: return
        when (ApiErrorCode.from(apiError.code)) {
            ApiErrorCode.INVALID_CREDENTIALS -> {
                onInvalidCredentials(apiError)
            }
            else -> super.onError(apiError, errorDialog)
        }
    }

    private fun openPendingCommunityUser() {
        val userId = UserPreferences.pendingUserId
        if (!TextUtils.isEmpty(userId)) {
            // Cleared before launching so the same id is not opened again on a later sign-in.
            UserPreferences.pendingUserId = ""
            startActivity(
                NewCommunityUserActivity.createIntentWithStore(
                    applicationContext,
                    userId!!,
                    true
                )
            )
        }
    }

    companion object {
        private val TAG = AuthActivity::class.java.simpleName
    }
}
