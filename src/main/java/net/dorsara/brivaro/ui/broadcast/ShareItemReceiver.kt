/*
 * Reads which app the user picked from the EXTRA_CHOSEN_COMPONENT extra of an incoming broadcast
 * and logs that component's names. It takes no other action.
 */
package net.dorsara.brivaro.ui.broadcast

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.util.Log

class ShareItemReceiver : BroadcastReceiver() {

    companion object {

        private const val TAG = "ShareItemReceiver"
        private var lastTarget = ""
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        val extras = intent?.extras
        // A null intent or missing extras leaves component null, so nothing is logged.
        val component = if (intent != null && extras != null)
            extras.get(Intent.EXTRA_CHOSEN_COMPONENT)
        else null
        // The is-check skips values of any other type.
        if (component is ComponentName) {
            Log.d(TAG, "shortClassName ${component.shortClassName}")
            Log.d(TAG, "className ${component.className}")
            Log.d(TAG, "packageName ${component.packageName}")
        }
    }
}
