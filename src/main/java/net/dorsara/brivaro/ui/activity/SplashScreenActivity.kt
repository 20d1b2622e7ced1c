/*
 * Shows the splash screen: a random logo, a description that slides and fades in, the Android 12+
 * system splash, and a category load in the background. Navigation follows the view model. When
 * isReady emits, a signed-in user triggers a user-status load whose result calls
 * navigateAfterSignIn, and a signed-out user goes to MainActivity after 1.5 s, with the launch
 * intent's data passed on. onAppStatusReady starts preparation only if it is not ready yet, and
 * finish adds a fade transition.
 */
package net.dorsara.brivaro.ui.activity

import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.brivaro.utils.viewBindingActivity
import kotlinx.coroutines.launch
import net.dorsara.brivaro.R
import unnamed.ActivityInitialBinding
import unnamed.ApiError
import unnamed.BaseViewModel
import unnamed.ErrorDialog
import unnamed.ImageLoader
import unnamed.ResultHelper
import unnamed.SeasonCategoryUtils
import unnamed.SplashViewModel
import unnamed.UserPreferences

class SplashScreenActivity : AuthActivity() {

  // Picks one of the nine splash logos at random
  private fun getSplashLogoResource(): Int {
    // random() on 1..9 is uniform, and the else branch takes the value 9.
    return when ((1..9).random()) {
      1 -> R.drawable.splash_logo_1
      2 -> R.drawable.splash_logo_2
      3 -> R.drawable.splash_logo_3
      4 -> R.drawable.splash_logo_4
      5 -> R.drawable.splash_logo_5
      6 -> R.drawable.splash_logo_6
      7 -> R.drawable.splash_logo_7
      8 -> R.drawable.splash_logo_8
      else -> R.drawable.splash_logo_9
    }
  }

  override val viewModel: SplashViewModel by viewModels()
  override val viewBinding by viewBindingActivity(ActivityInitialBinding::inflate)
  override fun getAuthViewModel(): BaseViewModel = viewModel

  override fun finish() {
    super.finish()

    // Set after super.finish, so the exit uses the fade animations.
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
  }

  override fun setupViews(savedInstanceState: Bundle?) {
    ResultHelper.applyFullScreen(this)

    // Writes the API base URL into preferences each time the views are set up.
    UserPreferences.setApiBaseUrl("https://services.brandstore.example/")
    val imageRes = getSplashLogoResource()
    ImageLoader.loadDrawable(getDrawable(imageRes), viewBinding.logoImageView)
    showDescriptionAnimation()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // installSplashScreen must be called before super.onCreate. Here it runs only on API 31 and
    // above.
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

    // Install the Android 12+ Splash Screen API
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      installSplashScreen()
    }

    super.onCreate(savedInstanceState)

    lifecycleScope.launch {
      // Runs in lifecycleScope, so it is cancelled when the activity is destroyed. The result is
      // not used here.
      SeasonCategoryUtils.getCategories()
    }
  }

  private fun showDescriptionAnimation() {
    Log.d(tag, "showDescription")
    // The view slides from 40 through 20 and 8 to 0 over 1500 ms after a 500 ms delay. The alpha
    // animation uses the same timing, so both move together.
    val animTransY = ObjectAnimator.ofFloat(viewBinding.descriptionView, "translationY", 40f, 20f, 8f, 0f)
    animTransY.duration = 1500
    animTransY.startDelay = 500
    animTransY.start()
    val animAlpha = viewBinding.descriptionView.animate().alpha(1f).setDuration(1500)
      .setStartDelay(500)
    animAlpha?.start()
  }

  private fun navigateNext() {
    // A signed-in user does not navigate here. The userStatus observer does that through
    // navigateAfterSignIn.
    if (userSession.isSignedIn()) {
      // Load user status
      viewModel.loadUserStatus()
    } else {
      goToMain()
    }
  }

  override fun goToMain() {
    // Waits 1500 ms on the hidden logo view. Any data URI the splash was launched with is copied
    // onto the MainActivity intent.
    viewBinding.invisibleLogoImageView.postDelayed({
      val launchIntent = MainActivity.newIntent(applicationContext, true)
      if (intent != null) {
        Log.d(tag, "intent.data = ${intent.data}")
        launchIntent.data = intent.data
      }

      startActivity(launchIntent)
    }, 1500)
  }

  override fun onGuideFinished() {
    // Calls the base goToMain directly, skipping the delayed override above.
    super.goToMain()
  }

  override fun observeViewModel() {
    super.observeViewModel()
    // Each emission calls navigateNext, whatever the emitted value.
    with(viewModel.isReady()) {
      observe(this@SplashScreenActivity) {
        navigateNext()
      }
    }

    with(viewModel.userStatus()) {
      observe(this@SplashScreenActivity) {
        navigateAfterSignIn()
      }
    }
  }

  override fun onInvalidCredentials(error: ApiError) {
    // Uses SocialLoginActivity's TAG as the dialog tag, with a no-op action.
    handleError(error, ErrorDialog(SocialLoginActivity.TAG) {})
  }

  override fun getTitleText(): String? = ""

  override fun onAppStatusReady() {
    // A null value counts as not ready, so prepare runs only until isReady holds true.
    if (viewModel.isReady().value != true) {
      viewModel.prepare()
    }
  }
}
