package net.dorsara.brivaro

import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import java.io.File

/**
 * The start command: `mvn -B -q test -Dtest=StartApp [-Dsteps=path/to/steps.txt]`. Starts the
 * backend stand-in, launches the app from its launcher and plays the steps file (without one, prints
 * the screens that the start reaches).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(
    shadows = [ApiObjectsTest.ShadowCrashlytics::class, AppHost.ShadowDynamicLinks::class, AppHost.ShadowPlayServices::class],
    instrumentedPackages = ["com.google.firebase.crashlytics", "com.google.firebase.dynamiclinks", "com.google.android.gms.common.GoogleApiAvailability"]
)
class StartApp {
    @get:Rule
    val standIn = StandInBackend()

    @Test
    fun start() {
        val host = AppHost()
        host.start()
        val steps = System.getProperty("steps")?.takeIf { it.isNotBlank() }
        if (steps != null) host.play(File(steps)) else host.printScreen()
    }
}
