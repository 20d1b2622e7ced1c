package net.dorsara.brivaro.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import net.dorsara.brivaro.application.BrivaroApp

object ClipboardUtils {

    /** Puts [text] on the system clipboard as plain text. */
    fun copyToClipboard(text: String) {
        val clipboard = BrivaroApp.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(text, text))
    }
}
