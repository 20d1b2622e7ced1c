/*
 * Builds the HTTP header maps for API calls. Every map carries x-api-version and User-Agent, and
 * buildHeaders also adds x-access-token when a token is available. The token and default variants
 * fix the version at 3.1f.
 */
package unnamed

import android.os.Build

class HeaderFactory {
    companion object {

        fun buildHeaders(
            version: Float,
            accessTokenProvider: AccessTokenProvider?
        ): Map<String, String> {
            val headers = HashMap<String, String>()
            if (accessTokenProvider != null) {
                val accessToken = accessTokenProvider.getAccessToken()
                if (accessToken != null) {
                    // A null provider or a null token simply leaves the header out, so the call is
                    // made without a token.
                    headers["x-access-token"] = accessToken
                }

            }
            // For example, 3.1f is written as "3.1".
            headers["x-api-version"] = version.toString()
            headers["User-Agent"] = getUserAgent()

            return headers
        }

        fun buildHeadersWithToken(
            accessTokenProvider: AccessTokenProvider?
        ): Map<String, String> = buildHeaders(3.1f, accessTokenProvider)

        fun defaultHeaders(): Map<String, String> = buildVersionHeaders(3.1f)

        fun buildVersionHeaders(
            version: Float
        ): Map<String, String> {
            val headers = HashMap<String, String>()
            headers["x-api-version"] = version.toString()
            headers["User-Agent"] = getUserAgent()

            return headers
        }

        private fun getUserAgent(): String {
            val model = Build.MODEL
            val manufacturer = Build.MANUFACTURER
            // If either build field is null, the User-Agent is an empty string, and it is still
            // put in the map.
            if (model == null || manufacturer == null) {
                return ""
            }

            // The model comes before the manufacturer, and %d takes the SDK level as an int.
            return String.format(
                "Marketly/%s;Android %d;%s %s",
                "3.6.17.20220107",
                Build.VERSION.SDK_INT,
                model,
                manufacturer
            )
        }
    }
}
