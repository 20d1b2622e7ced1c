package unnamed

import android.widget.Toast
import net.dorsara.brivaro.application.BrivaroApp

/** Shows the notice that an action's answer carries (a reward or an event) to the user. */
object BubbleDialogHelper {

    fun showExitBubbleDialog(eventType: String, title: String, imageUrl: String?, message: String) {
        val text = listOf(title, message).filter { it.isNotEmpty() }.joinToString("\n")
        if (text.isEmpty()) return
        Toast.makeText(BrivaroApp.instance, text, Toast.LENGTH_LONG).show()
    }
}
