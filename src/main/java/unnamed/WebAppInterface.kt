/*
 * Receives JSON messages sent by page JavaScript and dispatches each one on its action to an
 * OrderCallback. For a user info request it returns data to the page as a string.
 */
package unnamed

import android.util.Log
import android.webkit.JavascriptInterface
import com.google.gson.Gson

class WebAppInterface(private val webAppCallback: OrderCallback) {

    /**
     * Returns a value only for getUserInfo when CardRepository has a current user. Every other
     * action, an unknown action, or no current user gives null.
     */
    @JavascriptInterface
    fun webToApp(jsonStr: String): String? {
        Log.d("WebAppInterface", "[webToApp] jsonStr = $jsonStr")
        // Malformed JSON makes Gson throw here, before any dispatch happens.
        val webMessage = Gson().fromJson(jsonStr, WebAppMessage::class.java)
        when (webMessage.action) {
            "close" -> {
                webAppCallback.close()
            }
            "subscriptionOrdered" -> webAppCallback.onPurchaseCompleted()
            "viewTryOnBox" -> {
                // A viewTryOnBox message with no value does nothing.
                webMessage.value?.let {
                    webAppCallback.onOrderPlaced(it)
                }
            }
            "getUserInfo" -> {
                // The returned string carries the user's id and access token.
                val event = CardRepository.currentUser()
                if (event != null) {
                    val res = UserInfo(
                        event.userId
                        , event.accessToken
                    )
                    return res.toString()
                }
            }
        }
        return null
    }
}
