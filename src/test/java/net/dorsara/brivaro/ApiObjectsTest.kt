/*
 * Runs three use cases under Robolectric against a local HTTP server. Each test checks the method,
 * URI and body that arrived and the object parsed from the canned reply. A test sets response
 * first, and the server's handler records the request into fields and answers with that text. run
 * sets a done flag from the result and failure callbacks, then idles the paused main looper until
 * one of them fires, so the assertions see a finished exchange.
 */
package net.dorsara.brivaro

import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.LooperMode
import org.robolectric.util.ReflectionHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import unnamed.ApiError
import unnamed.BaseRequest
import unnamed.EditStoreTask
import unnamed.FetchZipCodeInfoTask
import unnamed.GetMyOrders
import unnamed.ProductDetail
import unnamed.Store
import java.io.File

/** Use cases through the feature API objects against a local server: method, path, body, result. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ApiObjectsTest.ShadowCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class ApiObjectsTest {
    /** The use cases log Crashlytics breadcrumbs; here they go nowhere. */
    @Implements(FirebaseCrashlytics::class)
    class ShadowCrashlytics {
        @Implementation
        fun log(message: String) {}

        companion object {
            /**
             * getInstance builds a FirebaseCrashlytics by reflection around a null core. The
             * shadowed log discards every message, so no breadcrumb reaches that core.
             */
            @JvmStatic
            @Implementation
            fun getInstance(): FirebaseCrashlytics =
                ReflectionHelpers.callConstructor(FirebaseCrashlytics::class.java, ReflectionHelpers.ClassParameter.from(CrashlyticsCore::class.java, null))
        }
    }

    private lateinit var server: HttpServer
    private var method = ""
    private var uri = ""
    private var contentType = ""
    private var body = ""
    /**
     * The handler reads this when it replies, so a test must set it before calling run.
     */
    private var response = "{}"

    @Before
    fun startServer() {
        server = startLocalBackend { exchange ->
            method = exchange.requestMethod
            uri = exchange.requestURI.toString()
            contentType = exchange.requestHeaders.getFirst("Content-Type") ?: ""
            // ISO-8859-1 maps each byte to one char, so the banner's raw bytes survive decoding
            // for the contains checks below.
            body = exchange.requestBody.readBytes().toString(Charsets.ISO_8859_1)
            exchange.reply(response)
        }
    }

    @After
    fun stopServer() = server.stop(0)

    /** Runs [request] and idles the main looper until it delivers a result or an error. */
    private fun <P, R> run(request: BaseRequest<P, R>, params: P): Pair<R?, ApiError?> {
        var result: R? = null
        var error: ApiError? = null
        var done = false
        request.configure {
            setOnResult { result = it; done = true }
            setOnFailure { e, _ -> error = e; done = true }
        }
        request.run(params)
        // In paused looper mode, work posted to the main thread runs only while the looper is
        // idled here. done turns true on either outcome.
        idleUntil { done }
        return result to error
    }

    @Test
    fun myOrdersIsAPagedGet() {
        response = """{"orders":[{"id":"o1","number":"N-1"}],"has_more":true}"""

        val (orders, error) = run(GetMyOrders(), GetMyOrders.Params(2))

        assertNull(error)
        assertEquals("GET", method)
        // Params(2) becomes the page query parameter.
        assertEquals("/orders?page=2", uri)
        val detail: ProductDetail = orders!!
        assertEquals("N-1", detail.orders.single().orderNumber)
        assertTrue(detail.hasMore)
    }

    @Test
    fun editStoreIsAMultipartPutWithFieldsAndTheBanner() {
        response = """{"_id":"s1","name":"Shop","description":"New"}"""
        val banner = File.createTempFile("banner", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)); deleteOnExit() }

        val (store, error) = run(EditStoreTask(), EditStoreTask.Params("Shop", "New", 4, banner))

        assertNull(error)
        assertEquals("PUT", method)
        assertEquals("/stores/me", uri)
        // The boundary follows "boundary=" with no space. The assertion message shows the actual
        // header if the check fails.
        assertTrue(contentType, contentType.startsWith("multipart/form-data;boundary="))
        val boundary = contentType.substringAfter("boundary=")
        assertTrue(body.contains("--$boundary\r\nContent-Disposition: form-data; name=\"name\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\nShop\r\n"))
        // The Params value 4 is sent as the text field "color".
        assertTrue(body.contains("name=\"color\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n4\r\n"))
        assertTrue(body.contains("name=\"FILE\"; filename=\"${banner.name}\"\r\nContent-Type: image/png\r\n\r\n\u0001\u0002\u0003\r\n"))
        // The body ends with the boundary, two dashes and CRLF.
        assertTrue(body.endsWith("--$boundary--\r\n"))
        val parsed: Store = store!!
        assertEquals("s1", parsed.id)
        assertEquals("Shop", parsed.name)
    }

    @Test
    fun zipCodeLookupSendsItsBundleAsTheQuery() {
        response = """{"zip_code":"10001","city":"New York","state":"New York","state_abb":"NY"}"""

        val (info, error) = run(FetchZipCodeInfoTask(), FetchZipCodeInfoTask.ZipCodeParams("10001"))

        assertNull(error)
        assertEquals("GET", method)
        // ZipCodeParams("10001") reaches the server as the zip_code query pair, and the GET sends
        // an empty body.
        assertEquals("/getZipCodeInfo?zip_code=10001", uri)
        assertEquals("", body)
        assertEquals("NY", info!!.stateAbbreviation)
    }
}
