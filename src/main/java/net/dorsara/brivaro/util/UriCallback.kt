/*
 * Receives either a ready Uri or the exception that prevented it.
 */
package net.dorsara.brivaro.util

import android.net.Uri

interface UriCallback {
    fun onUriReady(uri: Uri)
    fun onFailure(e: Exception)
}
