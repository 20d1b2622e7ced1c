/*
 * Starts the app through AppHost, with the backend from the StandInBackend rule. Checks that it
 * lands on MainActivity showing HomeFragment, with both home section titles among the visible
 * texts.
 */
package net.dorsara.brivaro

import net.dorsara.brivaro.ui.activity.MainActivity
import net.dorsara.brivaro.ui.fragment.HomeFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/** The app started from its launcher reaches the main screen with the home tab filled from the backend. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(
    shadows = [ApiObjectsTest.ShadowCrashlytics::class, AppHost.ShadowDynamicLinks::class, AppHost.ShadowPlayServices::class],
    instrumentedPackages = ["com.google.firebase.crashlytics", "com.google.firebase.dynamiclinks", "com.google.android.gms.common"]
)
class LaunchTest {
    @get:Rule
    val standIn = StandInBackend()

    @Test
    fun theLauncherReachesTheHomeTab() {
        val host = AppHost()
        host.start()

        assertTrue(host.resumed is MainActivity)
        assertTrue(host.shownFragments().any { it is HomeFragment })
        val texts = host.visibleTexts()
        // `in` needs an exact match against a whole visible text; the full list is passed as the
        // failure message.
        assertTrue(texts.toString(), "New this season" in texts && "Ava's Picks" in texts)
    }
}
