package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/** Edge-to-edge screens: content drawn under transparent status and navigation bars. */
object WindowInsetsHelper {

    /** Lays the window out under both system bars and makes them transparent. */
    fun applyWindowInsets(activity: Activity) {
        val window = activity.window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
    }

    /**
     * [applyWindowInsets], then pads the bottom of the content by the navigation bar so bottom
     * buttons stay clear of it. The top is left to the screen, which moves its own views below
     * the status bar with [getStatusBarHeight]. Call after setContentView.
     */
    fun applyWindowInsetsPadding(activity: Activity) {
        applyWindowInsets(activity)
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) ?: return
        val basePadding = content.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(content) { view: View, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, basePadding + bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(content)
    }

    fun getStatusBarHeight(): Int = systemDimension("status_bar_height")

    fun getNavigationBarHeight(): Int = systemDimension("navigation_bar_height")

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    private fun systemDimension(name: String): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
