/*
 * Drives the app under Robolectric with a paused main looper, either through step scripts fed to
 * AppHost or through activities built from their own intent factories, then checks screen texts,
 * the resumed activity, toasts, and the carts, users, stores and posts the backend rule records.
 * The StandInBackend rule supplies the data the app's calls reach. signedInAsAva sets the current
 * user directly, while the step lists sign in through the screens. Preferences, the current user
 * and AppHost.Gallery are reached statically, so the @After hook resets the guide flag. Work the
 * app does on other threads is awaited with waitFor, which idles the main looper between polls.
 */
package net.dorsara.brivaro

import com.google.gson.Gson
import net.dorsara.brivaro.ui.activity.BrivaroARActivity
import net.dorsara.brivaro.ui.activity.CommunityPostSubmitActivity
import net.dorsara.brivaro.ui.activity.SocialLoginActivity
import net.dorsara.brivaro.ui.activity.WomanTreatyCamActivity
import net.dorsara.brivaro.ui.activity.WomanTreatyStatementActivity
import android.app.Activity
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator
import com.video_trim.K4LVideoTrimmer
import com.ypx.imagepicker.activity.TrimmerActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import unnamed.AccessTokenProvider
import unnamed.CardRepository
import unnamed.UserPreferences

/** AR try-on from the drawer of the started app, the cropped profile photo, the post picker and the video trimmer. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(
    shadows = [ApiObjectsTest.ShadowCrashlytics::class, AppHost.ShadowDynamicLinks::class, AppHost.ShadowPlayServices::class],
    instrumentedPackages = ["com.google.firebase.crashlytics", "com.google.firebase.dynamiclinks", "com.google.android.gms.common"]
)
class ArJobsTest {
    @get:Rule
    val standIn = StandInBackend()
    /**
     * A getter rather than a stored value, so each access reads whatever backend the rule holds at
     * that moment.
     */
    private val backend get() = standIn.backend

    /**
     * Parses the token JSON with Gson and sets it as the current user, skipping the sign-in
     * screens; its _id is the key the tests look up in the backend's carts and users.
     */
    private fun signedInAsAva() = CardRepository.setCurrentUser(Gson().fromJson(
        """{"access_token":"token-ava","_id":"u-ava","email":"ava@example.com","name":"Ava Stone","user_name":"ava"}""",
        AccessTokenProvider::class.java
    ))

    /** The app keeps its preferences open between tests: the guide shows again to the next one. */
    @After
    fun forgetTheGuide() = UserPreferences.setArGuideShown(false)

    /**
     * Starts a host whose screen log is discarded, then runs each step string in order; the
     * returned host lets a test keep stepping and inspect what is shown.
     */
    private fun app(vararg steps: String) = AppHost(java.io.PrintStream(java.io.OutputStream.nullOutputStream())).apply { start(); steps.forEach { step(it) } }

    @Test
    fun tryOnTheSeasonsJewelleryFromTheDrawerAddToTheCartAndShareASnapshot() {
        // Keeps the host's screen log so the chooser check at the end can search it.
        val screens = java.io.ByteArrayOutputStream()
        // The script file drives the whole flow, and the assertions below expect it to end on the
        // try-on screen.
        val host = AppHost(java.io.PrintStream(screens)).apply { start(); play(File("src/test/resources/steps/ar.txt")) }
        assertEquals(BrivaroARActivity::class.java, host.resumed!!.javaClass)
        // Ava's store sells the season's jewellery: the screen names the store it is tried on in.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Ava's Picks"))
        // The guide shows the first time only; its last page dismissed it.
        assertTrue(UserPreferences.isArGuideShown())
        assertFalse(host.visibleTexts().contains("Let's start"))
        // The swipe up added the necklace shown, one unit, to Ava's cart.
        assertEquals(backend.carts.getValue("u-ava").map { "${it.itemId} ${it.units}" }.toString(), 1, backend.carts.getValue("u-ava").singleOrNull { it.itemId == "it-neck-1" }?.units)
        // The snapshot's share button offered it as a PNG.
        assertTrue(screens.toString(), Regex("no activity here handles Intent \\{ act=android.intent.action.CHOOSER .*image/png").containsMatchIn(screens.toString()))
    }

    @Test
    fun categoryAndNewLockTheCategoryTogglesSeasonKeepsThemAndBoutiqueLoadsTheStoresItems() {
        // The activities here are built from intents rather than reached through the screens, so
        // the user is set directly.
        signedInAsAva()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Granted on the application's shadow before any try-on screen is built.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // setup takes each activity through create, start and resume before it is returned.
        fun open(intent: android.content.Intent) = Robolectric.buildActivity(BrivaroARActivity::class.java, intent).setup().get()
        // Both request types must leave the footer and hint disabled; the assertion message names
        // the type that failed.
        for (type in listOf(BrivaroARActivity.RequestType.CATEGORY, BrivaroARActivity.RequestType.NEW)) {
            val locked = open(BrivaroARActivity.createIntent(app, type, false, 0, "it-ear-1", "596443e66010670acbf96a82", "Luma"))
            assertFalse(type.name, locked.findViewById<View>(R.id.footerText).isEnabled || locked.findViewById<View>(R.id.hintText).isEnabled)
        }
        // The season intent leaves both of them enabled.
        val season = open(BrivaroARActivity.createSeasonIntent(app, false))
        assertTrue(season.findViewById<View>(R.id.footerText).isEnabled && season.findViewById<View>(R.id.hintText).isEnabled)
        // BOUTIQUE tries on the store's own necklaces and earrings at once, whatever the category toggles.
        val storeItems = backend.stores.getValue("st-ava").getAsJsonArray("items").map { backend.items.getValue(it.asString) }
        val boutique = open(BrivaroARActivity.createBoutiqueIntent(app, false, "st-ava", "it-ring-1"))
        val carousel = boutique.findViewById<RecyclerView>(R.id.jewelryRecycler)
        // The expected count comes from the backend's own store data: only items whose has_ar is
        // true and whose category is one of the two listed ids count. For example, a store with
        // five items of which two qualify must show two in the carousel. The items load
        // asynchronously, so the count is polled.
        waitFor({ "${carousel.adapter?.itemCount} items" }) { carousel.adapter?.itemCount == storeItems.count { it.get("has_ar")?.asBoolean == true && it.get("category").asString in setOf("594cabd514da3e1100db5c79", "596443e66010670acbf96a82") } }
    }

    /**
     * Shared opening steps: sign in by email and password from the Me tab, then open Shop's
     * search. Tests spread this array and append their own steps.
     */
    private val signInAndSearch = arrayOf("tap Me", "tap emailButton", "type emailEditText ava@example.com", "tap continueButton",
        "type passwordEditText ava-pass-1", "tap signInButton", "tap Shop", "tap SEARCH")

    @Test
    fun aRingsTryOnButtonShowsTheStoresNecklaceAndTheSwipeAddsThatOne() {
        // The three swipes page through the guide before its start button; because the flag is
        // reset after each test, the guide appears here again.
        val host = app(*signInAndSearch, "type fragSearch_EditText luma band", "wait 1000", "tap storeItem_thumbImageView", "tap arButton", "wait 1000",
            "swipe arGuideActivity_tutorialViewPager", "swipe arGuideActivity_tutorialViewPager", "swipe arGuideActivity_tutorialViewPager", "tap Let's start")
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Vela Pearl Necklace"))
        host.step("swipe up")
        // The whole cart is compared, so it must hold exactly these two ids in this order.
        assertEquals(listOf("it-neck-2", "it-neck-1"), backend.carts.getValue("u-ava").map { it.itemId })
    }

    @Test
    fun aSearchResultsTryOnIconOpensTheTryOnOnThatItem() {
        // Tapping a result's idXperience icon must land directly on the try-on screen.
        val host = app(*signInAndSearch, "type fragSearch_EditText pearl necklace", "wait 1000", "tap idXperience", "wait 1000")
        assertEquals(BrivaroARActivity::class.java, host.resumed!!.javaClass)
    }

    @Test
    fun signedOutTheDrawersTryOnAsksForSignIn() {
        // This test sets no user, and the drawer's try-on entry leads to the social sign-in screen
        // instead.
        val host = app("tap leftContainer", "tap AR try-on")
        assertEquals(SocialLoginActivity::class.java, host.resumed!!.javaClass)
    }

    /** Idles the main looper until [done] holds (the app's calls run on their own threads). */
    private fun waitFor(what: () -> String, done: () -> Boolean) {
        // At most 100 rounds of about 50 ms each, so roughly five seconds before the test fails
        // with what() as its message.
        for (i in 0 until 100) {
            if (done()) return
            // In paused looper mode, tasks posted back to the main thread only run when the looper
            // is idled.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        fail(what())
    }

    @Test
    fun theProfilePhotoIsPickedFromTheGalleryCroppedAndUploaded() {
        // The script file performs the pick, crop and upload; the user record is then read from
        // the backend.
        AppHost(java.io.PrintStream(java.io.OutputStream.nullOutputStream())).apply { start(); play(File("src/test/resources/steps/profile-photo.txt")) }
        val ava = backend.users.getValue("u-ava")
        // The image URL changes only after the upload completes, so it is polled. It must be an
        // uploads path under the user's id with a numeric crop file name.
        waitFor({ ava.get("image_url").asString }) { Regex(".*/uploads/u-ava/crop_\\d+\\.jpg").matches(ava.get("image_url").asString) }
    }

    @Test
    fun thePostPickerListsVideosOf3To120SecondsAndPicksUpTo12() {
        signedInAsAva()
        val host = app()
        // Thirteen durations are accepted: 3 s through 14 s, plus 120 s. The two added beside
        // them, 2.999 s and 121 s, fall outside the range.
        val accepted = (3..14).map { it * 1000L } + 120_000L
        (accepted + listOf(2_999L, 121_000L)).forEach { host.gallery("video/mp4", it) }
        host.step("tap addPostNavImageButton")
        val texts = host.visibleTexts()
        // Labels are whole seconds from integer division, so 120000 ms reads "120s"; the counter
        // starts at "0/12".
        assertTrue(texts.toString(), texts.containsAll(accepted.map { "${it / 1000}s" } + "0/12"))
        // 2.999 s would be labelled "2s" by the same division.
        assertFalse(texts.toString(), texts.contains("2s") || texts.contains("121s"))
        // Thirteen videos are tapped: the thirteenth is not picked.
        accepted.forEach { host.step("tap ${it / 1000}s") }
        // After all thirteen taps, the counter stops at the limit.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("12/12"))
    }

    @Test
    fun thePledgeStatementKeepsItsPrefixAnd170CharactersAndTheCameraGetsItsBody() {
        // Nothing in the app starts the statement screen: it is opened as its own factory gives.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // Run through setup so the field and its listeners are live before text is set.
        val statement = Robolectric.buildActivity(WomanTreatyStatementActivity::class.java, WomanTreatyStatementActivity.createIntent(app, false)).setup().get()
        val field = statement.findViewById<EditText>(R.id.woman_treaty_statement_cause)
        // Clearing the field brings back the fixed prefix.
        field.setText("")
        assertEquals("I pledge to ", field.text.toString())
        // The prefix plus 171 characters is over the limit, and the field falls back to the prefix
        // alone rather than keeping a cut-down text.
        field.setText("I pledge to " + "a".repeat(171))
        assertEquals("I pledge to ", field.text.toString())
        field.setText("I pledge to lift others up")
        // 170 minus the 14 characters of "lift others up" gives 156, so the prefix does not count
        // against the limit.
        assertEquals("156", statement.findViewById<TextView>(R.id.idTvRemainWordings).text.toString())
        statement.findViewById<View>(R.id.woman_treaty_statement_next).performClick()
        // The click's follow-up work is posted to the main looper and runs only when it is idled.
        shadowOf(Looper.getMainLooper()).idle()
        val camera = shadowOf(statement).nextStartedActivity
        assertEquals(WomanTreatyCamActivity::class.java.name, camera.component!!.className)
        // The extra carries only the body, with the prefix removed.
        assertEquals("lift others up", camera.getStringExtra(WomanTreatyCamActivity.STATEMENT_EXTRA))
    }

    @Test
    fun aPhotoTakenInThePickerIsPostedAndShownInTheLatestPostsFromItsBytes() {
        val host = AppHost(java.io.PrintStream(java.io.OutputStream.nullOutputStream())).apply { start(); play(File("src/test/resources/steps/take-photo.txt")) }
        // Each gallery entry is a pair whose first element is the MIME type.
        assertEquals("image/jpeg", AppHost.Gallery.media.first().first)
        val photo = ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver
            .openInputStream(Uri.parse("content://media/external/images/media/1"))!!.use { it.readBytes() }
        // 640 pixels wide, the width the 4:3 check below relies on.
        assertEquals(640, android.graphics.BitmapFactory.decodeByteArray(photo, 0, photo.size).width)
        // The stand-in serves the post's picture as the bytes that went up...
        val post = backend.community.posts.map { it.asJsonObject }.single { it.get("title").asString == "Taken just now" }
        val url = post.getAsJsonArray("media")[0].asJsonObject.get("url").asString
        // Fetching the post's media URL must return exactly the bytes that were read from the
        // gallery.
        assertTrue(photo.contentEquals(java.net.URL(url).readBytes()))
        // ...and the newest of the latest posts shows it: 4:3 as the photo, not the seed's square placeholder.
        val latest = host.shownFragments().filterIsInstance<net.dorsara.brivaro.ui.fragment.LatestFragment>().single()
        // Position 0 holds the newest post.
        val row = latest.requireView().findViewById<RecyclerView>(R.id.idRcCommunityPosts).findViewHolderForAdapterPosition(0)!!.itemView
        val picture = row.findViewById<android.widget.ImageView>(R.id.ivCommPostImage).drawable
        // The tolerance of 0.02 allows for rounding in the drawable's intrinsic size.
        assertEquals(4f / 3, picture.intrinsicWidth.toFloat() / picture.intrinsicHeight, 0.02f)
    }

    @Test
    fun aVideoRecordedInThePickerIsTrimmedAndBecomesThePostsPick() {
        val screens = java.io.ByteArrayOutputStream()
        val host = AppHost(java.io.PrintStream(screens)).apply { start(); play(File("src/test/resources/steps/record-video.txt")) }
        // The screen log records each started activity, so the trimmer must appear in it even
        // though the flow has already moved on.
        assertTrue(screens.toString(), screens.toString().contains("-> TrimmerActivity"))
        assertEquals(CommunityPostSubmitActivity::class.java, host.resumed!!.javaClass)
    }

    @Test
    fun theTrimmerCutsOnlyRangesOf3To15Seconds() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Writes a 30-second movie into the cache directory as the source to trim.
        val source = File(app.cacheDir, "clip.mp4").apply { AppHost.ShadowVideoRecorder.movie(this, 30) }
        val trimmer = Robolectric.buildActivity(TrimmerActivity::class.java, TrimmerActivity.createIntentWithFile(app, false, source)).setup().get()
        val range = trimmer.findViewById<K4LVideoTrimmer>(R.id.trimmerView)
        val save = trimmer.findViewById<View>(R.id.saveButton)
        // The whole 30 s video is too long; 2.9 s is too short, 16 s too long.
        save.performClick()
        assertEquals("The video must be at most 15 seconds long.", ShadowToast.getTextOfLatestToast())
        range.setTrimRange(0, 2_900)
        save.performClick()
        assertEquals("The video must be at least 3 seconds long.", ShadowToast.getTextOfLatestToast())
        range.setTrimRange(10_000, 26_000)
        save.performClick()
        assertEquals("The video must be at most 15 seconds long.", ShadowToast.getTextOfLatestToast())
        // None of the rejected saves may finish the screen.
        assertFalse(trimmer.isFinishing)
        // 15 s (10 to 25) is cut and handed back.
        range.setTrimRange(10_000, 25_000)
        save.performClick()
        // The cut runs off the main thread, so finishing is polled; on timeout, the latest toast
        // explains why.
        waitFor({ ShadowToast.getTextOfLatestToast() ?: "not finished" }) { trimmer.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(trimmer).resultCode)
        // The result extra holds a URI string, and its path is opened with MovieCreator.
        val trimmed = MovieCreator.build(Uri.parse(shadowOf(trimmer).resultIntent.getStringExtra("REQUEST_PARAM_TRIM_VIDEO_RESULT")).path)
        val track = trimmed.tracks.single()
        // The sum of the sample durations divided by the timescale gives seconds, and it must be
        // 15 within a millisecond.
        assertEquals(15.0, track.sampleDurations.sum() / track.trackMetaData.timescale.toDouble(), 0.001)
    }
}
