/*
 * Reads connectivity fresh on each access of isConnected; NetworkChecker is another name for the
 * same class.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/** Whether the device has a network connection now. */
class NetworkStatus(private val context: Context) {
    val isConnected: Boolean
        get() {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Having no active network, or no capabilities for it, counts as disconnected.
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }
}

typealias NetworkChecker = NetworkStatus
