/*
 * Exercises the session kept by CardRepository: signing in, the token ApiClient sends, the stored
 * user surviving the loss of the in-memory copy, and sign-out. The @After sign-out keeps one
 * test's user from leaking into the next. The first check in signingInSignsRequestsWithTheToken
 * relies on that.
 */
package net.dorsara.brivaro

import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.AccessTokenProvider
import unnamed.ApiClient
import unnamed.CardRepository
import unnamed.UserPreferences

@RunWith(RobolectricTestRunner::class)
class SessionTest {
    private fun user(token: String) = Gson().fromJson(
        """{"access_token":"$token","_id":"u1","name":"Ann","store":{"_id":"s1","name":"Ann's"}}""",
        AccessTokenProvider::class.java
    )

    @After
    fun signOut() = CardRepository.signOut()

    @Test
    fun signingInSignsRequestsWithTheToken() {
        assertFalse(CardRepository.isLoggedIn())
        CardRepository.setCurrentUser(user("tok-1"))
        assertTrue(CardRepository.isLoggedIn())
        assertEquals("tok-1", ApiClient.headers()["x-access-token"])
    }

    @Test
    fun theUserSurvivesARestart() {
        CardRepository.setCurrentUser(user("tok-2"))
        // Drops only the in-memory copy, so the user and the store have to come back from storage.
        CardRepository.forgetInMemory()
        assertEquals("tok-2", CardRepository.getCurrentUser()?.accessToken)
        assertEquals("s1", CardRepository.currentStore()?.id)
    }

    @Test
    fun signOutClearsTheStoredUser() {
        CardRepository.setCurrentUser(user("tok-3"))
        CardRepository.signOut()
        // Forgetting the in-memory copy after sign-out shows that the stored user was removed as
        // well, not only the cached one.
        CardRepository.forgetInMemory()
        assertFalse(CardRepository.isLoggedIn)
        assertNull(ApiClient.headers()["x-access-token"])
    }

    @Test
    fun theBaseUrlSettingReachesTheClient() {
        UserPreferences.setApiBaseUrl("http://localhost:8123/")
        // Blanking the client's URL first shows that the value after applyStoredBaseUrl comes from
        // the stored setting.
        ApiClient.baseUrl = ""
        UserPreferences.applyStoredBaseUrl()
        assertEquals("http://localhost:8123/", ApiClient.baseUrl)
    }
}
