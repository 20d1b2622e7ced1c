/*
 * Starts the guide screen for creating a store from any context.
 */
package net.dorsara.brivaro.util

import android.content.Context
import net.dorsara.brivaro.ui.activity.GuideForCreatingStoreActivity

object GuideLauncher {

    @JvmStatic
    fun openGuideForCreatingStore(context: Context, isFirstTime: Boolean) {
        context.startActivity(GuideForCreatingStoreActivity.newIntent(context, isFirstTime))
    }
}
