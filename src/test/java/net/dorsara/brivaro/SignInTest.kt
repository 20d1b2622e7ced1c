/*
 * Tests that a Google sign-in ends in an app session. Before each test, a local HTTP server
 * records the method, URI and body of each request and answers with the status and response the
 * test chose. Firebase Auth is also set to return a user whose ID token is fixed. signInWithGoogle
 * signs in, dispatches an ActionDispatcher.Login and idles the paused main looper until the
 * listener reports a result or a failure. Each test then checks what was posted and whether
 * CardRepository holds a current user.
 */
package net.dorsara.brivaro

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.UserInfo
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import unnamed.ActionDispatcher
import unnamed.ApiError
import unnamed.ApiErrorCode
import unnamed.AuthUtils
import unnamed.CardRepository

/** A provider sign-in's Firebase ID token exchanged with the backend for the app's session. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = [ApiObjectsTest.ShadowCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class SignInTest {
    private lateinit var server: HttpServer
    /**
     * Method and URI of the latest request, e.g. "POST /auth/social-login"; each request
     * overwrites it.
     */
    private var uri = ""
    private var body = ""
    /**
     * A test sets status and response before signing in; by default the server answers 200 with an
     * empty JSON object.
     */
    private var status = 200
    private var response = "{}"
    /**
     * Shared FirebaseAuth instance, so stop must clear its answer and sign-in for the next test.
     */
    private val auth = FirebaseAuth.getInstance()

    @Before
    fun start() {
        server = startLocalBackend { exchange ->
            uri = exchange.requestMethod + " " + exchange.requestURI
            body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // The body is read in full before the reply is sent.
            exchange.reply(response, status)
        }
        // The stand-in signs in a user whose email only the sign-in provider gives.
        auth.answer = { credential ->
            FirebaseUser("u1", null, providerData = listOf(UserInfo(credential.provider, "ann@example.com")), idToken = "firebase-id-token")
        }
    }

    @After
    fun stop() {
        server.stop(0)
        // The auth answer is cleared before signing out, and the app's own session is cleared too,
        // so no test sees an earlier user.
        auth.answer = null
        auth.signOut()
        CardRepository.signOut()
    }

    /** Signs in with a Google credential, then dispatches the login with the user's ID token. */
    private fun signInWithGoogle(): Pair<Boolean, ApiError?> {
        val signedIn = auth.signInWithCredential(GoogleAuthProvider.getCredential("google-id-token", null)).result
        val user = signedIn.user!!
        // The user was built with a null email, so this passes only if AuthUtils.getEmail falls
        // back to the provider data.
        assertEquals("ann@example.com", AuthUtils.getEmail(user))
        // false asks for the current token without a refresh; the test answer gives
        // "firebase-id-token".
        val token = user.getIdToken(false).result.token!!
        var error: ApiError? = null
        // done is set on both success and failure, so the wait below ends either way; error is set
        // only on failure.
        var done = false
        val dispatcher = ActionDispatcher()
        dispatcher.setListener {
            setOnResult { done = true }
            setOnFailure { e, _ -> error = e; done = true }
        }
        // Google's provider id "google.com" becomes "google", the "method" value the backend is
        // expected to receive.
        dispatcher.dispatch(ActionDispatcher.Login(signedIn.credential!!.provider.replace(".com", ""), token))
        // The looper is paused, so the dispatch's callbacks run only while idleUntil idles it.
        idleUntil { done }
        return done to error
    }

    @Test
    fun theBackendsUserBecomesTheSession() {
        response = """{"_id":"a1","access_token":"app-token","email":"ann@example.com"}"""

        val (done, error) = signInWithGoogle()

        assertTrue(done)
        assertNull(error)
        assertEquals("POST /auth/social-login", uri)
        val sent = JSONObject(body)
        assertEquals("google", sent.getString("method"))
        assertEquals("firebase-id-token", sent.getString("token"))
        // The session holds the backend's access_token, not the Firebase ID token that was sent.
        assertEquals("app-token", CardRepository.currentUser!!.accessToken)
    }

    @Test
    fun anUnknownEmailIsReportedAndLeavesNoSession() {
        // A 400 reply whose body carries an error_code and a message.
        status = 400
        response = """{"error_code":1004,"message":"No account for this email"}"""

        val (_, error) = signInWithGoogle()

        // The code from the reply body must map to SOCIAL_EMAIL_NOT_FOUND through
        // ApiErrorCode.from.
        assertEquals(ApiErrorCode.SOCIAL_EMAIL_NOT_FOUND, ApiErrorCode.from(error!!.code))
        assertNull(CardRepository.currentUser)
    }
}
