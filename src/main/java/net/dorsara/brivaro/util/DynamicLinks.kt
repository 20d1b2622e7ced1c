/*
 * Resolves the URI an activity was opened with, either from a Firebase Dynamic Link or from a
 * direct link to the app's web host, and reads the link type and value from its query parameters.
 * resolveDeepLink starts an asynchronous Firebase lookup. Its success and failure listeners are
 * scoped to the activity, and the result is reported to the UriCallback as a URI or as an
 * exception. getDeepLinkType and getDeepLinkValue are then applied to that URI.
 */
package net.dorsara.brivaro.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import net.dorsara.brivaro.BuildConfig

class DynamicLinks {

    companion object {
        private val TAG = DynamicLinks::class.simpleName

        fun resolveDeepLink(activity: Activity, intent: Intent, listener: UriCallback) {

            // Captured before the asynchronous lookup and used as the fallback when Firebase
            // returns no dynamic-link data.
            val data = intent.data

            Firebase.dynamicLinks
                .getDynamicLink(intent)
                .addOnSuccessListener(activity) { pendingDynamicLinkData ->
                    handleDynamicLink(data, listener, pendingDynamicLinkData )
                }
                .addOnFailureListener(activity) { e ->
                    handleDynamicLinkFailure(listener, e)
                }
        }

        /**
         * Pending dynamic-link data wins. Without it, the intent's own URI is accepted only when
         * its authority equals BuildConfig.WEB_BASE_URL exactly; any other URI, or no URI, is
         * reported as a failure.
         */
        private fun handleDynamicLink(uri: Uri?, listener: UriCallback, pendingDynamicLinkData: PendingDynamicLinkData?) {
            Log.d(TAG, "PendingDynamicLinkData = $pendingDynamicLinkData")

            if(pendingDynamicLinkData == null) {
                Log.d(TAG, "getDeepLink uri?.authority = ${uri?.authority}")
                Log.d(TAG, "getDeepLink BuildConfig.WEB_BASE_URL = ${BuildConfig.WEB_BASE_URL}")

                if(BuildConfig.WEB_BASE_URL == uri?.authority) {
                    listener.onUriReady(uri)
                } else {
                    listener.onFailure(Exception("No Dynamic Link Data"))
                }
            } else {
                listener.onUriReady(pendingDynamicLinkData.link)
            }
        }

        /**
         * The listener is told about the failure first, and the failure is logged after.
         */
        private fun handleDynamicLinkFailure(listener: UriCallback, e: Exception) {
            listener.onFailure(e)
            Log.d(TAG, "getDeepLink:onFailure", e)
        }

        /**
         * Only a "type" query value of exactly "invite" maps to INVITE. A missing parameter, a
         * null URI or any other value gives null.
         */
        fun getDeepLinkType(uri: Uri?): DeepLinkType? {

            val urlQuery = uri?.getQueryParameter("type")
            Log.d(TAG, "getDeepLink getType = ${urlQuery}")

            return when (urlQuery) {
                "invite" -> DeepLinkType.INVITE
                else -> null
            }
        }

        /**
         * Returns the raw "value" query parameter, or null when the URI or the parameter is
         * missing.
         */
        fun getDeepLinkValue(uri: Uri?): String? {

            val urlQuery = uri?.getQueryParameter("value")
            return urlQuery
        }
    }

}
