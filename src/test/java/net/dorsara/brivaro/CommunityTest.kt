package net.dorsara.brivaro

import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.ApiClient
import unnamed.PostViewModel
import java.net.InetSocketAddress

/** Post actions through PostViewModel against a local server: method, path, and the state set. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ApiObjectsTest.ShadowCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class CommunityTest {
    private lateinit var server: HttpServer
    private var method = ""
    private var uri = ""

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/") { exchange ->
            method = exchange.requestMethod
            uri = exchange.requestURI.toString()
            val bytes = "{}".toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        ApiClient.baseUrl = "http://localhost:${server.address.port}/"
    }

    @After
    fun stopServer() = server.stop(0)

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun deletingAPostIsADeleteOfThePost() {
        val viewModel = PostViewModel()

        viewModel.deletePost("p1")
        idleUntil { viewModel.reportState.value != null }

        assertNotNull(viewModel.reportState.value)
        assertEquals("DELETE", method)
        assertEquals("/posts/p1", uri)
    }

    @Test
    fun votingACommentBringsItsPositionsBack() {
        val viewModel = PostViewModel()

        viewModel.voteComment("c1", 3, -1)
        idleUntil { viewModel.postActionState.value != null }

        assertEquals("POST", method)
        assertEquals("/comments/c1/vote", uri)
        assertEquals(3, viewModel.postActionState.value!!.position)
        assertEquals(-1, viewModel.postActionState.value!!.subPosition)
    }
}
