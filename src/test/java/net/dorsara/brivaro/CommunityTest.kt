/*
 * Checks the HTTP method and path that PostViewModel sends when deleting a post and when voting on
 * a comment. Each test starts its own local server, which records the last request's method and
 * URI and answers every request with an empty JSON object. The server is stopped after each test.
 */
package net.dorsara.brivaro

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.PostViewModel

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
        // The handler runs on the server's thread and overwrites method and uri on every request,
        // so the asserts see the last request.
        server = startLocalBackend { exchange ->
            method = exchange.requestMethod
            uri = exchange.requestURI.toString()
            exchange.reply("{}")
        }
    }

    @After
    fun stopServer() = server.stop(0)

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

        // The server answers with an empty object, so the 3 and -1 read back from postActionState
        // come from the call's own arguments.
        viewModel.voteComment("c1", 3, -1)
        idleUntil { viewModel.postActionState.value != null }

        assertEquals("POST", method)
        assertEquals("/comments/c1/vote", uri)
        assertEquals(3, viewModel.postActionState.value!!.position)
        assertEquals(-1, viewModel.postActionState.value!!.subPosition)
    }
}
