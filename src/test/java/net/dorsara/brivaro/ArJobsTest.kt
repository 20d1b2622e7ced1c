package net.dorsara.brivaro

import com.google.gson.Gson
import net.dorsara.brivaro.backend.BackendStandIn
import net.dorsara.brivaro.ui.activity.BrivaroARActivity
import net.dorsara.brivaro.ui.activity.SocialLoginActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.AccessTokenProvider
import unnamed.ApiClient
import unnamed.CardRepository
import unnamed.UserPreferences

/** AR try-on (issue 15) from the drawer of the started app. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(
    shadows = [ApiObjectsTest.ShadowCrashlytics::class, AppHost.ShadowDynamicLinks::class, AppHost.ShadowPlayServices::class],
    instrumentedPackages = ["com.google.firebase.crashlytics", "com.google.firebase.dynamiclinks", "com.google.android.gms.common"]
)
class ArJobsTest {
    private val backend = BackendStandIn()

    @Before
    fun start() {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.start())
    }

    @After
    fun stop() {
        CardRepository.signOut()
        backend.stop()
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    private fun signedInAsAva() = CardRepository.setCurrentUser(Gson().fromJson(
        """{"access_token":"token-ava","_id":"u-ava","email":"ava@example.com","name":"Ava Stone","user_name":"ava"}""",
        AccessTokenProvider::class.java
    ))

    private fun app(vararg steps: String) = AppHost(java.io.PrintStream(java.io.OutputStream.nullOutputStream())).apply { start(); steps.forEach { step(it) } }

    @Test
    fun tryOnTheSeasonsJewelleryFromTheDrawer() {
        signedInAsAva()
        val host = app("tap leftContainer", "tap AR try-on")
        assertEquals(BrivaroARActivity::class.java, host.resumed!!.javaClass)
        // Ava's store sells the season's earrings: the screen names the store they are tried on in.
        assertTrue(host.visibleTexts().toString(), host.visibleTexts().contains("Ava's Picks"))
        // The guide shows the first time only; its last page dismisses it.
        listOf("swipe arGuideActivity_tutorialViewPager", "swipe arGuideActivity_tutorialViewPager", "swipe arGuideActivity_tutorialViewPager", "tap Let's start").forEach { host.step(it) }
        assertTrue(UserPreferences.isArGuideShown())
        assertFalse(host.visibleTexts().contains("Let's start"))
    }

    @Test
    fun signedOutTheDrawersTryOnAsksForSignIn() {
        val host = app("tap leftContainer", "tap AR try-on")
        assertEquals(SocialLoginActivity::class.java, host.resumed!!.javaClass)
    }
}
