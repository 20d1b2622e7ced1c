package net.dorsara.brivaro

import com.google.gson.JsonObject
import java.io.File
import net.dorsara.brivaro.backend.BackendStandIn
import net.dorsara.brivaro.ui.activity.GuideAfterCreatingStoreActivity
import net.dorsara.brivaro.ui.activity.GuideForInvitingFriendsActivity
import net.dorsara.brivaro.ui.activity.MyStoreSettingActivity
import net.dorsara.brivaro.ui.fragment.MyStoreStoresFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.ApiClient
import unnamed.CardRepository

/** The creator-store jobs (issue 11), each played from its steps file against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(
    shadows = [ApiObjectsTest.ShadowCrashlytics::class, AppHost.ShadowDynamicLinks::class, AppHost.ShadowPlayServices::class],
    instrumentedPackages = ["com.google.firebase.crashlytics", "com.google.firebase.dynamiclinks", "com.google.android.gms.common"]
)
class StoreJobsTest {
    private val backend = BackendStandIn()
    private lateinit var host: AppHost

    @Before
    fun start() {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.start())
        host = AppHost()
        host.start()
    }

    @After
    fun stop() {
        CardRepository.signOut()
        backend.stop()
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    private fun play(job: String) = host.play(File("src/test/resources/steps/i11-$job.txt"))

    private fun store(owner: String): JsonObject? = backend.stores.values.firstOrNull { it.get("owner_id").asString == owner }

    private fun itemIds(store: JsonObject?) = store!!.getAsJsonArray("items").map { it.asString }

    @Test
    fun openAStore() {
        play("open-store")
        val store = store("u-dana")!!
        assertEquals("Dana's Drawer", store.get("name").asString)
        assertEquals(3, itemIds(store).size)
        assertTrue(store.get("banner_url").asString.endsWith(".jpg"))
        assertTrue(host.resumed is GuideAfterCreatingStoreActivity)
    }
}
