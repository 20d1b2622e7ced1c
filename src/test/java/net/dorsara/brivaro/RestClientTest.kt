package net.dorsara.brivaro

import android.os.Bundle
import android.os.Looper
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import unnamed.ApiClient
import unnamed.ApiError
import unnamed.ResultMessage
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RestClientTest {
    private lateinit var server: HttpServer
    private var requestBody = ""
    private var requestToken: String? = null

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/likes") { exchange ->
            requestBody = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            requestToken = exchange.requestHeaders.getFirst("x-access-token")
            val (status, body) = if (requestBody.contains("\"id\":\"p1\"")) {
                200 to """{"success":true,"message":"liked","error_code":0}"""
            } else {
                404 to """{"error_code":301,"message":"No such post"}"""
            }
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        ApiClient.baseUrl = "http://localhost:${server.address.port}/"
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
        val deadline = System.currentTimeMillis() + 10_000
        while (recorder.events.lastOrNull() != "ended" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return recorder
    }

    @Test
    fun successIsParsedBetweenStartedAndEnded() {
        val recorder = like("p1")

        assertEquals(listOf("started", "success", "ended"), recorder.events)
        assertEquals("liked", recorder.result!!.message)
        assertEquals("t0k", requestToken)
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
