/*
 * Checks how ApiClient.call reports a POST to a local HTTP server through a callback object. It
 * covers the order of the events, the parsed body on success, and the error code and message on
 * failure. The server keeps the last request body and access-token header for the assertions, and
 * picks its reply from the body alone. Recorder logs each callback it receives as a named event.
 * like() then runs the looper until the "ended" event arrives.
 */
package net.dorsara.brivaro

import android.os.Bundle
import com.android.volley.Request
import com.sun.net.httpserver.HttpServer
import net.dorsara.simplerestclienthandler.base.h
import net.dorsara.simplerestclienthandler.base.i
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import unnamed.ApiClient
import unnamed.ApiError
import unnamed.ResultMessage

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RestClientTest {
    private lateinit var server: HttpServer
    private var requestBody = ""
    private var requestToken: String? = null

    @Before
    fun startServer() {
        server = startLocalBackend { exchange ->
            requestBody = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            requestToken = exchange.requestHeaders.getFirst("x-access-token")
            // Only a body carrying id p1 gets a 200 with a success message. Any other id gets a
            // 404 with error_code 301, which the error test expects back on ApiError.
            val (status, body) = if (requestBody.contains("\"id\":\"p1\"")) {
                200 to """{"success":true,"message":"liked","error_code":0}"""
            } else {
                404 to """{"error_code":301,"message":"No such post"}"""
            }
            exchange.reply(body, status)
        }
    }

    @After
    fun stopServer() = server.stop(0)

    private class Recorder : h<ResultMessage, ApiError>() {
        val events = mutableListOf<String>()
        var result: ResultMessage? = null
        var error: ApiError? = null
        override fun c() { events += "started" }
        override fun d(result: ResultMessage?) { events += "success"; this.result = result }
        override fun a(error: ApiError?) { events += "error"; this.error = error }
        override fun b() { events += "ended" }
    }

    private fun like(id: String): Recorder {
        val recorder = Recorder()
        val args = Bundle().apply { putString("id", id); putString("type", "post") }
        ApiClient.call(Request.Method.POST, "likes", i(recorder, args), ResultMessage::class.java, "test", mapOf("x-access-token" to "t0k"))
        // With the paused looper, the response is delivered only while the test idles, so this
        // loops until the last event is "ended".
        idleUntil { recorder.events.lastOrNull() == "ended" }
        return recorder
    }

    @Test
    fun successIsParsedBetweenStartedAndEnded() {
        val recorder = like("p1")

        assertEquals(listOf("started", "success", "ended"), recorder.events)
        assertEquals("liked", recorder.result!!.message)
        assertEquals("t0k", requestToken)
        // Shows that the bundle's type entry reaches the request body as JSON and that the header
        // map's token reaches the server.
        assertEquals(true, requestBody.contains("\"type\":\"post\""))
    }

    @Test
    fun serverErrorBecomesApiErrorWithItsCodeAndMessage() {
        val recorder = like("missing")

        assertEquals(listOf("started", "error", "ended"), recorder.events)
        assertEquals(301, recorder.error!!.code)
        assertEquals("No such post", recorder.error!!.message)
    }
}
