package unnamed

import android.app.Activity

/** Full-screen setup and keyboard handling for the start and form screens. */
object ResultHelper {

    fun applyFullScreen(activity: Activity) = WindowInsetsHelper.applyWindowInsets(activity)

    fun applyInsets(activity: Activity) = WindowInsetsHelper.applyWindowInsetsPadding(activity)

    fun getStatusBarHeight() = WindowInsetsHelper.getStatusBarHeight()

    /** Hides the soft keyboard from whichever view has focus. */
    fun closeKeyboard(activity: Activity) =
        FieldValidator.hideKeyboard(activity.currentFocus ?: activity.window.decorView)

    /** A submitted form needs the keyboard out of the way of what comes next. */
    fun onFormSubmitted(activity: Activity) = closeKeyboard(activity)
}
