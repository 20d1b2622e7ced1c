/*
 * Exercises the user-facing flows. Each test starts a BackendStandIn, points ApiClient at it
 * through a system property and launches the app through AppHost. It then plays a steps file or
 * single steps and checks the screen, the latest dialog's message or the backend's users and
 * routes. Helpers read the backend over HTTP with an access token, read a TextView by its id name
 * and read the message of the dialog that is showing. stop undoes what a test may have changed:
 * Firebase Auth's answer and sign-in, the session, the saved invite code, the server and both
 * properties. Some tests call the deep-link and password checks directly without starting
 * anything.
 */
package net.dorsara.brivaro

import android.content.ClipboardManager
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import net.dorsara.brivaro.backend.BackendStandIn
import net.dorsara.brivaro.ui.activity.CongratsUpdatePlanActivity
import net.dorsara.brivaro.ui.activity.InviteEntourageActivity
import net.dorsara.brivaro.ui.activity.ItemDetailActivity
import net.dorsara.brivaro.ui.activity.MainActivity
import net.dorsara.brivaro.ui.activity.MyFavoritesActivity
import net.dorsara.brivaro.ui.activity.NewCommunityUserActivity
import net.dorsara.brivaro.ui.activity.SplashScreenActivity
import net.dorsara.brivaro.ui.activity.UserListingActivity
import net.dorsara.brivaro.ui.fragment.UserPanelFragment
import net.dorsara.brivaro.util.DeepLinkType
import net.dorsara.brivaro.util.DynamicLinks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AccessTokenProvider
import unnamed.ApiClient
import unnamed.EditProfileViewModel
import unnamed.CardRepository
import unnamed.InputValidator
import unnamed.UserPreferences

/** The Me tab, profiles and follows, settings, notifications, invites, help, links and the app status. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(
    shadows = [ApiObjectsTest.ShadowCrashlytics::class, AppHost.ShadowDynamicLinks::class, AppHost.ShadowPlayServices::class],
    instrumentedPackages = ["com.google.firebase.crashlytics", "com.google.firebase.dynamiclinks", "com.google.android.gms.common.GoogleApiAvailability"]
)
class UserJobsTest {
    /**
     * JUnit 4 makes a new test object per test method, so each test gets its own backend.
     */
    private val backend = BackendStandIn()
    /**
     * Set by play; empty before that, so get can only be used after play.
     */
    private var baseUrl = ""

    @After
    fun stop() {
        // The settings' steps sign Ava in with a provider (Firebase Auth stand-in).
        FirebaseAuth.getInstance().answer = null
        // The answer is cleared before the sign-out, and the app session is cleared as well.
        FirebaseAuth.getInstance().signOut()
        CardRepository.signOut()
        // The invite link, followed signed out, keeps its code for the next sign-up.
        UserPreferences.inviteCode = ""
        backend.stop()
        // Both properties are cleared, so a test's app status or base URL never carries over to
        // the next test.
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
        System.clearProperty(BackendStandIn.APP_STATUS_PROPERTY)
    }

    /** The app started from its launcher against the stand-in (whose app status [appStatus] sets), with [steps] played. */
    private fun play(steps: String?, appStatus: String? = null): AppHost {
        // Set before the backend starts and before the app launches; null leaves it unset.
        appStatus?.let { System.setProperty(BackendStandIn.APP_STATUS_PROPERTY, it) }
        baseUrl = backend.start()
        // The app's base URL is set before the host starts, so its first requests go to this
        // backend.
        System.setProperty(ApiClient.BASE_URL_PROPERTY, baseUrl)
        // A null steps name only starts the app; otherwise the name is resolved in the steps
        // directory.
        return AppHost().apply { start(); steps?.let { play(File("src/test/resources/steps/$it")) } }
    }

    private fun shownDialogText(): String =
        ShadowDialog.getLatestDialog().takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text.toString()

    private fun get(path: String, token: String): JsonArray {
        // path is appended with no separator, e.g. "users/u-ava/follows?type=3", so baseUrl must
        // already end with a slash.
        val connection = URL(baseUrl + path).openConnection() as HttpURLConnection
        connection.setRequestProperty("x-access-token", token)
        // An error status makes inputStream throw, which fails the test; a reply that is not a
        // JSON array fails too.
        return connection.inputStream.use { JsonParser.parseString(it.readBytes().toString(Charsets.UTF_8)).asJsonArray }
    }

    private fun AppHost.text(idName: String): String {
        val activity = resumed!!
        // The id is looked up by name in the app package; resumed!! fails the test when no
        // activity is resumed.
        return activity.findViewById<TextView>(activity.resources.getIdentifier(idName, "id", activity.packageName)).text.toString()
    }

    @Test
    fun theMeTabShowsTheOwnProfileAndItsShortcuts() {
        val host = play("me-tab.txt")
        // The last step, the toolbar's favourites shortcut, opened her favourites.
        assertTrue(host.resumed is MyFavoritesActivity)
        // Going back returns to the main screen, where the Me tab's values are checked.
        host.step("back")
        assertTrue(host.resumed is MainActivity)
        assertTrue(host.shownFragments().any { it is UserPanelFragment })
        assertEquals("ava", host.text("usernameTextView"))
        // Two notifications are unread: the badge is on.
        assertTrue(host.resumed!!.findViewById<View>(R.id.notificationsButton).isActivated)
        // Cleo is Ava's invitee (entourage); Ava's store holds four items; nobody follows her.
        assertEquals(listOf("1", "4", "0"), listOf("insiderNumberTextView", "followingNumberTextView", "followersNumberTextView").map { host.text(it) })
    }

    @Test
    fun anotherUsersProfileIsFollowedAndUnfollowedFromTheFollowingList() {
        val host = play("profile.txt")
        assertTrue(host.resumed is UserListingActivity)
        assertTrue(host.visibleTexts().toString(), "cleo" in host.visibleTexts())
        // Unfollowed, then followed again: Ava still follows Ben.
        assertEquals(listOf("u-ben"), get("users/u-ava/follows?type=3", "token-ava").map { it.asJsonObject.get("_id").asString })
    }

    @Test
    fun settingsEditTheProfileChangeThePasswordLinkAndSignOut() {
        // The steps of settings.txt, the texts shown on the way kept.
        val host = play(null)
        val seen = host.playKeepingTexts(File("src/test/resources/steps/settings.txt")).flatMap { it.second }
        // Each of these error messages must have been shown at some point during the steps.
        assertTrue(seen.containsAll(listOf("The user name ben is taken", "The passwords do not match", "The current password is wrong")))
        assertTrue(host.resumed is MainActivity)
        assertFalse(CardRepository.isLoggedIn())
        val ava = backend.users.getValue("u-ava")
        assertEquals("ava.stone", ava.get("user_name").asString)
        assertEquals("ava-pass-new1", ava.get("password").asString)
        // After the steps, the socials object holds the "apple" key and no other.
        assertEquals(setOf("apple"), ava.getAsJsonObject("socials").keySet())
        // The gallery's picture, cropped, went up with the profile.
        assertTrue(ava.get("image_url").asString, ava.get("image_url").asString.contains("/uploads/u-ava/crop_"))
    }

    @Test
    fun theCroppedPhotoIsUploadedWithTheProfile() {
        play(null)
        // The session is set directly, so no sign-in steps are needed before saving the profile.
        CardRepository.setCurrentUser(Gson().fromJson("""{"access_token":"token-ava","_id":"u-ava","user_id":"u-ava","name":"Ava Stone","code":"ava"}""", AccessTokenProvider::class.java))
        // A three-byte temporary file with a "crop" prefix and ".jpg" suffix; its generated name
        // is what the upload URL must end with.
        val photo = File.createTempFile("crop", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        EditProfileViewModel().saveProfile("ava", photo.path)
        val ava = backend.users.getValue("u-ava")
        // Polls up to 100 times, idling the main looper and sleeping 50 ms each time (about 5 s).
        // It passes as soon as the URL matches; otherwise it fails with the last URL.
        for (i in 0 until 100) {
            if (ava.get("image_url").asString.endsWith("/uploads/u-ava/${photo.name}")) return
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        fail(ava.get("image_url").asString)
    }

    @Test
    fun closingTheAccountSignsOutAndRemovesTheUser() {
        play("close-account.txt")
        assertFalse(CardRepository.isLoggedIn())
        assertFalse(backend.users.containsKey("u-ben"))
    }

    @Test
    fun aNotificationTapMarksItReadAndOpensItsTarget() {
        val host = play(null)
        // map rather than flatMap keeps each screen's texts apart, so the first screen that shows
        // a given text can be found.
        val screens = host.playKeepingTexts(File("src/test/resources/steps/notifications.txt")).map { it.second }
        // The list as it opens shows more rows than the first: each row's icon is small.
        val opened = screens.first { "Your plan is now Pro" in it }
        assertTrue(opened.toString(), "cleo joined with your invite" in opened)
        assertTrue(host.resumed is CongratsUpdatePlanActivity)
        // offset=1 asks for a page; its unread_count must be 0 after the tap.
        val connection = URL(baseUrl + "notifications?offset=1").openConnection() as HttpURLConnection
        connection.setRequestProperty("x-access-token", "token-ava")
        val page = connection.inputStream.use { JsonParser.parseString(it.readBytes().toString(Charsets.UTF_8)).asJsonObject }
        assertEquals(0, page.get("unread_count").asInt)
    }

    @Test
    fun theInviteIsShownAsQrCodeAndCopiedFromTheInviteScreen() {
        // The texts shown on the way kept: the people search that finds nobody says so.
        val host = play(null)
        val seen = host.playKeepingTexts(File("src/test/resources/steps/invites.txt")).flatMap { it.second }
        assertTrue(seen.toString(), "No one found by that name" in seen)
        assertTrue(host.resumed is InviteEntourageActivity)
        val clipboard = host.resumed!!.getSystemService(ClipboardManager::class.java)
        // The invite link copied from the invite screen is the clipboard's first item.
        assertEquals("https://shop.brandstore.example/invite/AVA100", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun helpOpensItsPagesAndSendsAMessage() {
        val host = play("help.txt")
        assertTrue(host.resumed is MainActivity)
        assertEquals("Do the rings come in half sizes?", backend.userRoutes.supportMessages.single().get("message").asString)
    }

    @Test
    fun webHostLinksOpenTheItemTheInviterOrTheSplash() {
        // The steps of links.txt, each link's screen checked.
        val host = play(null)
        host.step("open https://web.brivaro.example/ava/item/st-ava/it-ring-1")
        assertTrue(host.resumed is ItemDetailActivity)
        host.step("back")
        host.step("open https://web.brivaro.example/invite?type=invite&value=BEN200")
        assertTrue(host.resumed is NewCommunityUserActivity)
        assertEquals("ben", host.text("usernameTextView"))
        assertTrue(host.visibleTexts().toString(), "ben" in host.visibleTexts())
        host.step("back")
        host.step("open https://web.brivaro.example/about")
        // This link may leave either the splash or the main screen resumed, and both are accepted.
        assertTrue(host.resumed.toString(), host.resumed is SplashScreenActivity || host.resumed is MainActivity)
    }

    @Test
    fun aNoticeComesBeforeTheOptionalUpdate() {
        // The app status JSON reaches the backend through the property; the notice dialog must
        // come first.
        val host = play(null, """{"notice":"Shops close early today","show_popup":true,"update_version":2}""")
        assertEquals("Shops close early today", shownDialogText())
        // button1 is the dialog's positive button; tapping it brings up the update question.
        host.step("tap android:id/button1")
        assertEquals("A new version of the app is available. Update now?", shownDialogText())
        host.step("tap android:id/button1")
        // Waits 2000 ms before checking that the main screen resumed.
        host.step("wait 2000")
        assertTrue(host.resumed is MainActivity)
    }

    @Test
    fun aForcedUpdateComesFirstAndItsExitEndsTheApp() {
        val host = play("forced-update.txt", """{"force_version":2,"notice":"Shops close early today"}""")
        // After the forced update's exit, no activity is left resumed.
        assertNull(host.resumed)
    }

    @Test
    fun versionsUpToTheInstalledOneAskForNoUpdate() {
        val host = play(null, """{"force_version":1,"update_version":1}""")
        assertTrue(host.resumed is MainActivity)
    }

    @Test
    fun linkTypesAndValuesAreReadFromTheQuery() {
        assertEquals(DeepLinkType.INVITE, DynamicLinks.getDeepLinkType(Uri.parse("https://web.brivaro.example/x?type=invite&value=AVA100")))
        assertEquals("AVA100", DynamicLinks.getDeepLinkValue(Uri.parse("https://web.brivaro.example/x?type=invite&value=AVA100")))
        // "Invite" with a capital gives no type, so the type match is case-sensitive.
        assertNull(DynamicLinks.getDeepLinkType(Uri.parse("https://web.brivaro.example/x?type=Invite")))
        // A null URI gives a null type instead of throwing.
        assertNull(DynamicLinks.getDeepLinkType(null))
    }

    @Test
    fun aNewPasswordHasEightCharactersAndNoBlanks() {
        assertTrue(InputValidator.isValidNewPassword("abcd1234"))
        assertFalse(InputValidator.isValidNewPassword("abc1234"))
        // A blank inside fails even at eight or more characters.
        assertFalse(InputValidator.isValidNewPassword("abcd 1234"))
        assertFalse(InputValidator.isValidNewPassword(null))
    }
}
