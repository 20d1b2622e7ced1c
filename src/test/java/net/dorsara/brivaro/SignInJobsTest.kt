/*
 * Follows the sign-in, sign-up, social login, password reset and sign-out paths by opening the
 * app's activities under Robolectric against StandInBackend. Views are tapped and typed into after
 * being looked up by resource name. next() takes each screen another one starts from the shadow's
 * started-activity queue and opens it for real, so a flow moves between screens the way the app
 * starts them. Social providers are handled by setting FirebaseAuth's answer to a user whose ID
 * token BackendStandIn can read. Some tests sign in through SignInPasswordViewModel first, and a
 * few drive the whole app through AppHost steps.
 */
package net.dorsara.brivaro

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.UserInfo
import java.io.File
import net.dorsara.brivaro.backend.BackendStandIn
import net.dorsara.brivaro.ui.activity.ContinueWithEmailActivity
import net.dorsara.brivaro.ui.activity.CreateAccountActivity
import net.dorsara.brivaro.ui.activity.ForgotPasswordActivity
import net.dorsara.brivaro.ui.activity.MySettingActivity
import net.dorsara.brivaro.ui.activity.SignInPasswordAndBindSocialActivity
import net.dorsara.brivaro.ui.activity.SignUpPasswordActivity
import net.dorsara.brivaro.ui.activity.SignInPasswordActivity
import net.dorsara.brivaro.ui.activity.SocialLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import unnamed.CardRepository
import unnamed.CreateAccountViewModel
import net.dorsara.brivaro.ui.activity.FieldValidator
import unnamed.SignInPasswordViewModel
import unnamed.SocialBindViewModel

/** The sign-in jobs through the app's screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(
    shadows = [ApiObjectsTest.ShadowCrashlytics::class, AppHost.ShadowDynamicLinks::class, AppHost.ShadowPlayServices::class],
    instrumentedPackages = ["com.google.firebase.crashlytics", "com.google.firebase.dynamiclinks", "com.google.android.gms.common.GoogleApiAvailability"]
)
class SignInJobsTest {
    @get:Rule
    val standIn = StandInBackend()
    private val backend get() = standIn.backend
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @After
    fun stop() {
        // Clearing the answer means a later test gets no provider user unless it sets one itself.
        FirebaseAuth.getInstance().answer = null
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Loads the activity class named by the intent's component and runs it through setup(). The
     * new screen is created, started and resumed with the intent that launched it.
     */
    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    /** What [from] starts next (waiting for the backend). */
    private fun nextIntent(from: Activity): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent it returns, so each call yields the next one.
        // Polling lets backend replies that trigger navigation arrive first.
        idleUntil { intent = shadowOf(from).nextStartedActivity; intent != null }
        return intent ?: throw AssertionError("${from.javaClass.simpleName} started nothing")
    }

    /** The screen [from] starts next, opened. */
    private fun next(from: Activity): Activity = open(nextIntent(from))

    /**
     * Compares screens by their simple class name, whatever their package.
     */
    private fun Intent.screen() = component!!.shortClassName.substringAfterLast('.')

    /** Signs [email] in with [provider] whenever the app asks Firebase, with an ID token the stand-in reads. */
    private fun providerSignsIn(email: String, provider: String) {
        FirebaseAuth.getInstance().answer = {
            FirebaseUser("f-$email", email, providerData = listOf(UserInfo(provider, email)), idToken = BackendStandIn.idToken(email, provider))
        }
    }

    /**
     * Views are found by resource name. A name missing from the resources gives id 0, no view and
     * a failing call.
     */
    private fun Activity.tap(id: String) = findViewById<View>(resources.getIdentifier(id, "id", packageName)).performClick()
    private fun Activity.type(id: String, text: String) = findViewById<EditText>(resources.getIdentifier(id, "id", packageName)).setText(text)

    @Test
    fun signInWithEmailAndPassword() {
        val login = open(SocialLoginActivity.newIntent(ApplicationProvider.getApplicationContext(), false))
        login.tap("emailButton")
        val email = next(login)
        email.type("emailEditText", "ava@example.com")
        email.tap("continueButton")
        val password = next(email)
        // A known email leads to the password sign-in screen; signUpWithEmail shows an unknown one
        // going to the sign-up password screen instead.
        assertEquals(SignInPasswordActivity::class.java, password.javaClass)
        password.type("passwordEditText", "ava-pass-1")
        password.tap("signInButton")
        assertEquals("MainActivity", nextIntent(password).screen())
        assertEquals("ava@example.com", CardRepository.currentUser!!.email)
    }

    @Test
    fun aWrongPasswordShowsTheErrorAndABadEmailIsRefused() {
        val email = open(ContinueWithEmailActivity.createIntent(context, false))
        // An address with no domain suffix keeps the continue button disabled.
        email.type("emailEditText", "ava@example")
        assertFalse(email.findViewById<View>(R.id.continueButton).isEnabled)
        email.type("emailEditText", "ava@example.com")
        email.tap("continueButton")
        val password = next(email)
        password.type("passwordEditText", "nope")
        password.tap("signInButton")
        val layout = password.findViewById<TextInputLayout>(R.id.passwordLayout)
        // The error is set when the backend reply arrives, so the test waits for it. The user
        // stays signed out and no screen is started.
        idleUntil { layout.error != null }
        assertEquals("The email or password is wrong", layout.error.toString())
        assertNull(CardRepository.currentUser)
        assertNull(shadowOf(password).nextStartedActivity)
    }

    @Test
    fun signUpWithEmail() {
        val email = open(ContinueWithEmailActivity.createIntent(context, false))
        email.type("emailEditText", "cy@example.com")
        email.tap("continueButton")
        val password = next(email)
        assertEquals(SignUpPasswordActivity::class.java, password.javaClass)
        password.type("passwordEditText", "cy-pass-33")
        password.tap("continueButton")
        val account = next(password)
        account.type("userNameEditText", "cyra")
        account.tap("birthYearEditText")
        val years = ShadowDialog.getLatestDialog()
        val picker = years.findViewById<NumberPicker>(R.id.idNumberPicker)
        // The year picker runs from 120 years ago to 13 years ago, so choosing the maximum picks
        // the latest birth year allowed.
        assertEquals((FieldValidator.currentYear() - 120).toString(), picker.displayedValues.first())
        assertEquals((FieldValidator.currentYear() - 13).toString(), picker.displayedValues[picker.maxValue])
        picker.value = picker.maxValue
        years.findViewById<View>(R.id.idTvDone).performClick()
        account.tap("birthYearCheckBox")
        account.tap("createAccountButton")
        // A new account leads to the guide screen and is signed in with an access token straight
        // away.
        assertEquals("GuideAfterCreatingAccountActivity", nextIntent(account).screen())
        assertEquals("cy@example.com", CardRepository.currentUser!!.email)
        assertNotNull(CardRepository.currentUser!!.accessToken)
    }

    @Test
    fun theSignUpPhotoGoesUpAsAFile() {
        // Signs in first, because the upload path contains the signed-in user's id, which the
        // final check expects.
        signIn("ben@example.com", "ben-pass-2")
        val photo = File.createTempFile("photo", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val viewModel = CreateAccountViewModel()
        viewModel.uploadPhoto(Uri.fromFile(photo).toString())
        idleUntil { viewModel.ready.value == true }
        assertTrue(CardRepository.currentUser!!.imageUrl.endsWith("/uploads/u-ben/${photo.name}"))
    }

    @Test
    fun theInviterIsFoundByCode() {
        val viewModel = CreateAccountViewModel()
        // The invite code is looked up on the backend, and the matching user is published on
        // inviter.
        viewModel.searchInviter("AVA100")
        idleUntil { viewModel.inviter.value != null }
        assertEquals("ava", viewModel.inviter.value!!.userName)
    }

    private fun signIn(email: String, password: String) {
        val viewModel = SignInPasswordViewModel()
        viewModel.signIn(email, password)
        // Returns once authState holds any value, so a failed sign-in also ends the wait.
        idleUntil { viewModel.authState.value != null }
    }

    @Test
    fun appleSignInOfALinkedAccount() {
        signIn("ben@example.com", "ben-pass-2")
        val link = SocialBindViewModel()
        // Binds the Apple identity to the signed-in account, then signs out so that the login
        // below starts with no user.
        link.bindSocialAccount(BackendStandIn.idToken("ben@example.com", "apple.com"))
        idleUntil { link.socials.value != null }
        CardRepository.signOut()

        providerSignsIn("ben@example.com", "apple.com")
        val login = open(SocialLoginActivity.newIntent(context, false))
        login.tap("appleButton")
        assertEquals("MainActivity", nextIntent(login).screen())
        assertEquals("ben@example.com", CardRepository.currentUser!!.email)
    }

    @Test
    fun googleSignInStartsGoogleAndThenSignsIn() {
        val login = open(SocialLoginActivity.newIntent(context, false)) as SocialLoginActivity
        login.tap("googleButton")
        assertTrue(nextIntent(login).component!!.className.contains("SignInHubActivity"))
        // Google's own screen can't run here: the Firebase sign-in after it is stood in for.
        providerSignsIn("ava@example.com", "google.com")
        // Signs Firebase in with the answer set just above, then calls the screen view model's
        // onSuccess("google") directly. The main screen that starts next shows the flow carried on
        // from there.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential("google-id-token", null))
        login.viewModel.onSuccess("google")
        assertEquals("MainActivity", nextIntent(login).screen())
        assertEquals("ava@example.com", CardRepository.currentUser!!.email)
    }

    @Test
    fun facebookSignInStartsTheFacebookLogin() {
        // Reaches the login screen from the launcher through the Me tab rather than by intent.
        val login = app("tap Me").resumed!!
        login.tap("facebookButton")
        assertEquals("com.facebook.FacebookActivity", nextIntent(login).component!!.className)
    }

    @Test
    fun anUnknownSocialEmailGoesToCreateAccount() {
        providerSignsIn("dee@example.com", "apple.com")
        val login = open(SocialLoginActivity.newIntent(context, false))
        login.tap("appleButton")
        // A provider email the backend doesn't know goes to account creation rather than to a
        // password screen.
        assertEquals(CreateAccountActivity::class.java.name, nextIntent(login).component!!.className)
    }

    @Test
    fun aKnownEmailNotLinkedSignsInWithThePasswordAndBindsTheProvider() {
        providerSignsIn("ben@example.com", "apple.com")
        val login = open(SocialLoginActivity.newIntent(context, false))
        login.tap("appleButton")
        val bind = next(login)
        // A known email whose account isn't yet linked to Apple leads to the password-and-bind
        // screen.
        assertEquals(SignInPasswordAndBindSocialActivity::class.java, bind.javaClass)
        bind.type("passwordEditText", "ben-pass-2")
        bind.tap("bindButton")
        assertEquals("MainActivity", nextIntent(bind).screen())
        // Polls until the current user carries the Apple link, so the check doesn't depend on when
        // the link is stored.
        idleUntil { CardRepository.currentUser?.socialLinks?.apple != null }
        assertEquals("ben@example.com", CardRepository.currentUser!!.socialLinks.apple!!.email)
    }

    @Test
    fun forgotPasswordRecordsAKnownEmailAndRefusesAnUnknownOne() {
        val screen = open(ForgotPasswordActivity.newForgotPasswordIntent(context, false))
        screen.type("emailEditText", "nobody@example.com")
        screen.tap("sendButton")
        // An unknown email gets a dialog and the screen stays open. A known one finishes the
        // screen, and only that email is recorded as a reset.
        idleUntil { ShadowDialog.getLatestDialog() != null }
        assertFalse(screen.isFinishing)
        screen.type("emailEditText", "ava@example.com")
        screen.tap("sendButton")
        idleUntil { screen.isFinishing }
        assertEquals(listOf("ava@example.com"), backend.passwordResets)
    }

    /** The app from its launcher, through AppHost, after [steps]. */
    private fun app(vararg steps: String): AppHost =
        AppHost(java.io.PrintStream(java.io.OutputStream.nullOutputStream())).apply { start(); steps.forEach { step(it) } }

    @Test
    fun theDrawerShowsTheSignedInUserAndSignsOut() {
        signIn("ava@example.com", "ava-pass-1")
        val host = app("tap leftContainer")
        assertTrue(host.visibleTexts().contains("My orders"))
        val drawer = host.resumed!!.findViewById<android.widget.ListView>(R.id.drawerList).adapter
        // The drawer's last item is a text item carrying the user's invite code.
        assertEquals("AVA100", (drawer.getItem(drawer.count - 1) as unnamed.NavigationItem.TextItem).label)
        // Signing out from the drawer clears the user, and the Me tab then shows the social login
        // screen.
        host.step("tap Sign out")
        assertNull(CardRepository.currentUser)
        host.step("tap Me")
        assertEquals(SocialLoginActivity::class.java, host.resumed!!.javaClass)
    }

    @Test
    fun theInviterPickedInTheSearchComesBackToTheAccountScreen() {
        val host = app("tap Me", "tap emailButton", "type emailEditText cy@example.com", "tap continueButton",
            "type passwordEditText cy-pass-33", "tap continueButton", "tap searchInviterField", "type searchEditText ava", "wait 600")
        host.step("tap usernameTextView")
        // Choosing a result returns to the account screen with the inviter's user name filled in.
        assertEquals(CreateAccountActivity::class.java, host.resumed!!.javaClass)
        assertEquals("ava", host.resumed!!.findViewById<android.widget.TextView>(R.id.inviterUserNameTextView).text.toString())
    }

    @Test
    fun signOutFromSettings() {
        signIn("ava@example.com", "ava-pass-1")
        val settings = open(MySettingActivity.createIntent(context))
        settings.tap("signOutButton")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Running the main looper lets the confirmed sign-out finish before the user and the next
        // screen are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(CardRepository.currentUser)
        assertEquals("MainActivity", nextIntent(settings).screen())
    }
}
