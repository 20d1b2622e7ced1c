/*
 * Launches the email sign-in screen for result under request code 100 and calls notifyCancelled
 * when that screen comes back with RESULT_CANCELED.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import net.dorsara.brivaro.ui.activity.ContinueWithEmailActivity

class ContinueWithEmailLauncher(activity: AppCompatActivity, signInListener: SignInListener) : SocialLoginHandler(activity, signInListener) {

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Other codes and results are left to the superclass call above.
        if (requestCode == 100 && resultCode == Activity.RESULT_CANCELED) {
            notifyCancelled()
        }
    }

    @Suppress("DEPRECATION")
    override fun onSignInReady() {
        (activityRef.get() as AppCompatActivity?)?.let {
            val intent = ContinueWithEmailActivity.launcher.createIntent(it, false)
            it.startActivityForResult(intent, 100)
        }
    }

    companion object
}
