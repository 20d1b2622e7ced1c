package net.dorsara.brivaro

import android.os.Looper
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import net.dorsara.brivaro.backend.BackendStandIn
import org.robolectric.Shadows.shadowOf
import unnamed.ApiClient
import unnamed.CardRepository
import java.net.InetSocketAddress

/** Starts a local HTTP server that answers every path with [handle], and points the REST client at it. */
fun startLocalBackend(handle: (HttpExchange) -> Unit): HttpServer =
    HttpServer.create(InetSocketAddress("localhost", 0), 0).apply {
        createContext("/") { handle(it) }
        start()
        ApiClient.baseUrl = "http://localhost:${address.port}/"
    }

/** Answers with [status] and the JSON [body]. */
fun HttpExchange.reply(body: String, status: Int = 200) {
    val bytes = body.toByteArray()
    responseHeaders.add("Content-Type", "application/json; charset=utf-8")
    sendResponseHeaders(status, bytes.size.toLong())
    responseBody.use { it.write(bytes) }
}

/** Idles the main looper, where Volley delivers, until [done] holds or 10 s pass. */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/**
 * The backend stand-in around each test: started, with the REST client pointed at [url], before the test's own
 * @Before; after its @After, the user is signed out and the stand-in stopped.
 */
class StandInBackend : org.junit.rules.ExternalResource() {
    val backend = BackendStandIn()
    lateinit var url: String

    override fun before() {
        url = backend.start()
        System.setProperty(ApiClient.BASE_URL_PROPERTY, url)
    }

    override fun after() {
        CardRepository.signOut()
        backend.stop()
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }
}
