/*
 * Stand-in for Google's instant-apps library (com.google.android.instantapps:instantapps, served
 * only from Google's Maven, not reachable here), the one member that Stripe's payments-core calls.
 */
package com.google.android.instantapps

import android.content.Context

object InstantApps {
    /** Whether the app runs as an instant app, as the platform's package manager tells. */
    @JvmStatic
    fun isInstantApp(context: Context): Boolean = context.packageManager.isInstantApp
}
