package net.dorsara.brivaro

import android.webkit.WebView
import com.google.gson.Gson
import net.dorsara.brivaro.backend.BackendStandIn
import net.dorsara.brivaro.ui.fragment.MyOrdersFragment2
import net.dorsara.brivaro.ui.fragment.MyOrdersMainFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.AccessTokenProvider
import unnamed.ApiClient
import unnamed.CardRepository

/** Orders and returns (issue 9), from the drawer of the started app, signed in as Ava. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(
    shadows = [ApiObjectsTest.ShadowCrashlytics::class, AppHost.ShadowDynamicLinks::class, AppHost.ShadowPlayServices::class],
    instrumentedPackages = ["com.google.firebase.crashlytics", "com.google.firebase.dynamiclinks", "com.google.android.gms.common"]
)
class OrdersJobsTest {
    private val backend = BackendStandIn()
    private lateinit var host: AppHost

    @Before
    fun start() {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, backend.start())
        CardRepository.setCurrentUser(Gson().fromJson(
            """{"access_token":"token-ava","_id":"u-ava","email":"ava@example.com","name":"Ava Stone","user_name":"ava"}""",
            AccessTokenProvider::class.java
        ))
        host = AppHost()
        host.start()
    }

    @After
    fun stop() {
        CardRepository.signOut()
        backend.stop()
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    private fun drawer(item: String) {
        host.step("tap leftContainer")
        host.step("tap $item")
    }

    private fun texts() = host.visibleTexts()

    @Test
    fun myOrdersOpensTheOrdersWebPage() {
        drawer("My orders")
        val page = host.shownFragments().filterIsInstance<MyOrdersFragment2>().single()
        val web = page.requireView().findViewById<WebView>(R.id.webView)
        assertEquals("https://shop.webstore.example/rootuserstore/orders/regular?inapp=1", shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun ordersAndReturnsListBoth() {
        drawer("Orders and returns")
        assertTrue(host.shownFragments().any { it is MyOrdersMainFragment })
        assertTrue(texts().toString(), texts().containsAll(listOf("#1001", "#1000", "#999", "$198.00")))
        host.step("tap My returns")
        assertTrue(texts().toString(), texts().containsAll(listOf("#1000", "Refunded", "$45.00")))
    }
}
