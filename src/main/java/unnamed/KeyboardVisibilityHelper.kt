package unnamed

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/** Stops the keyboard visibility callbacks of one [KeyboardVisibilityHelper.register] call. */
class KeyboardVisibilityRegistration(
    private val root: View,
    private val listener: ViewTreeObserver.OnGlobalLayoutListener
) {
    fun unregister() {
        root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}

/**
 * Tells when the soft keyboard shows or hides: the window's visible height shrinking by more than
 * 15% of the content height counts as the keyboard showing.
 */
object KeyboardVisibilityHelper {

    fun register(activity: Activity, onVisibilityChanged: (Boolean) -> Unit): KeyboardVisibilityRegistration {
        val root: View = activity.findViewById(android.R.id.content)
        var wasShowing = false
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            val visible = Rect()
            root.getWindowVisibleDisplayFrame(visible)
            val height = root.rootView.height
            val isShowing = height > 0 && height - visible.bottom > height * 0.15
            // Only changes are reported.
            if (isShowing != wasShowing) {
                wasShowing = isShowing
                onVisibilityChanged(isShowing)
            }
        }
        root.viewTreeObserver.addOnGlobalLayoutListener(listener)
        return KeyboardVisibilityRegistration(root, listener)
    }
}
