package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.view.inputmethod.InputMethodManager
import net.dorsara.brivaro.ui.broadcast.ShareItemReceiver
import unnamed.WindowInsetsHelper

object ActivityUtils {

    fun setupTransparentSystemBars(activity: Activity) = WindowInsetsHelper.applyWindowInsets(activity)

    fun getStatusBarHeight() = WindowInsetsHelper.getStatusBarHeight()

    fun getNavigationBarHeight() = WindowInsetsHelper.getNavigationBarHeight()

    /** Opens the system share sheet with [text] as plain text; the chosen target goes to ShareItemReceiver. */
    fun shareText(activity: Activity, text: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, text)
        val chosen = PendingIntent.getBroadcast(activity, 0, Intent(activity, ShareItemReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        activity.startActivity(Intent.createChooser(send, null, chosen.intentSender))
    }

    /** Blocks the calling thread for [millis]; an interrupt ends the wait early. */
    fun sleep(millis: Long) {
        try {
            Thread.sleep(millis)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
    }
}

/** Hides the soft keyboard from the focused view, if any. */
fun Activity.hideKeyboard() {
    val view = currentFocus ?: return
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}
