/*
 * Creates styled Material Snackbars attached to an activity's content view, either from a
 * SnackBarType preset or from a SnackBarState model. Every public builder funnels into
 * makeSnackBar. That function adds an action or dismiss button, applies colors, a leading icon and
 * a minimum height to the text view, and returns the Snackbar without calling show, so callers
 * must show it themselves. Dimension values come lazily from BrivaroApp.instance, which must be
 * set before the first snackbar is built.
 */
package net.dorsara.brivaro.util

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BrivaroApp
import unnamed.SnackBarState

object SnackBarHelper {

    /**
     * Read when the first snackbar is built, then cached for the life of the process.
     */
    private val drawablePadding: Int by lazy {
        val app = BrivaroApp.instance
        app.resources.getDimensionPixelSize(
            R.dimen.snack_bar_drawable_padding
        )
    }

    private val minHeight: Int by lazy {
        val app = BrivaroApp.instance
        app.resources.getDimensionPixelSize(
            R.dimen.bottom_sheet_height
        )
    }

    fun showError(
        containerActivity: Activity,
        message: String?,
        buttonText: String? = null,
        duration: Int = BaseTransientBottomBar.LENGTH_LONG,
        action: SnackBarState.SnackBarAction?
    ): Snackbar =
        showWithType(
            SnackBarType.ERROR, containerActivity, message,
            buttonText, duration, action
        )

    fun showWithType(
        type: SnackBarType,
        containerActivity: Activity,
        message: String?,
        buttonText: String? = null,
        duration: Int = BaseTransientBottomBar.LENGTH_LONG,
        action: SnackBarState.SnackBarAction?
    ): Snackbar = makeSnackBar(
        containerActivity = containerActivity,
        message = message,
        actionLabel = buttonText,
        duration = duration,
        icon = type.icon,
        textColor = type.textColor,
        backgroundColor = type.backgroundColor,
        action = action
    )

    /**
     * The default button text here is an empty string, not null, so passing an action without a
     * label still attaches an action button with empty text.
     */
    fun showSuccess(
        containerActivity: Activity,
        message: String?,
        buttonText: String? = "",
        duration: Int = BaseTransientBottomBar.LENGTH_LONG,
        action: SnackBarState.SnackBarAction?
    ): Snackbar =
        showWithType(
            SnackBarType.SUCCESS, containerActivity, message,
            buttonText, duration, action
        )

    fun make(containerActivity: Activity, snackBar: SnackBarState) = showFromSnackBar(containerActivity, snackBar)

    /**
     * A resource id of -1 marks an absent value. A -1 description yields an empty message, and a
     * -1 actionTitle yields a null label, which suppresses the custom action button.
     */
    fun showFromSnackBar(
        containerActivity: Activity,
        snackBar: SnackBarState
    ): Snackbar {
        val model = snackBar.model
        return makeSnackBar(
            containerActivity = containerActivity,
            message = if (model != null && model.description != -1)
                containerActivity.getString(model.description) else
                "",
            actionLabel = if (model != null && model.actionTitle != -1)
                containerActivity.getString(model.actionTitle) else null,
            duration = model!!.duration,
            icon = model.icon,
            textColor = model.textColor,
            backgroundColor = model.backgroundColor,
            action = snackBar.action
        )
    }

    fun makeSnackBar(
        containerActivity: Activity,
        message: String?,
        actionLabel: String?,
        @BaseTransientBottomBar.Duration duration: Int,
        @DrawableRes icon: Int,
        @ColorRes textColor: Int,
        @ColorRes backgroundColor: Int,
        action: SnackBarState.SnackBarAction?
    ): Snackbar {
        // The snackbar is anchored to the activity's android.R.id.content view, so it appears over
        // whatever layout the activity has set.
        val view = containerActivity.window.decorView
            .findViewById<View>(android.R.id.content)
        val snackBar = Snackbar.make(view, message!!, duration)

        // A button is added in only two cases. If both a label and an action are given, tapping
        // the button runs the action and then dismisses the bar. If the duration is
        // LENGTH_INDEFINITE, an uppercased dismiss label is added so the user can close a bar that
        // would otherwise stay on screen. Any other combination gets no button.
        if (actionLabel != null && action != null) {
            snackBar.setAction(actionLabel) { view ->
                onActionClick(action, snackBar, view)
            }
            snackBar.setActionTextColor(
                containerActivity.getColor(textColor)
            )
        } else if (duration == Snackbar.LENGTH_INDEFINITE) {
            val dismiss = BrivaroApp.instance.getString(R.string.dismiss)
                .uppercase()
            snackBar.setAction(dismiss) { view ->
                dismissOnAction(snackBar, view)
            }
            snackBar.setActionTextColor(
                containerActivity.getColor(textColor)
            )
        }

        snackBar.view.apply {
            // A value of -1 keeps the default Snackbar background.
            if (backgroundColor != -1)
                setBackgroundColor(
                    containerActivity.getColor(backgroundColor)
                )
            val snackBarText =
                findViewById<TextView>(R.id.snackbar_text)
            // The text view is looked up by id inside the Snackbar layout; when it is absent, the
            // icon, height, text color and tap-to-dismiss are all skipped.
            if (snackBarText != null) {
                // The icon goes at the start edge; an icon id of 0 shows no drawable.
                snackBarText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    icon, 0, 0, 0
                )
                snackBarText.compoundDrawablePadding = drawablePadding

                snackBarText.minHeight = minHeight
                snackBarText.gravity = Gravity.CENTER_VERTICAL

                // Tapping the message itself dismisses the bar, whether or not an action button
                // exists.
                snackBarText.setOnClickListener { view ->
                    dismissOnClick(snackBar, view)
                }
                snackBarText.setTextColor(
                    containerActivity.getColor(textColor)
                )
            }
        }

        return snackBar
    }


    private fun onActionClick(
        action: SnackBarState.SnackBarAction,
        snackBar: Snackbar,
        view: View?
    ) {
        // The action runs before the dismiss, so it executes even though the bar is about to
        // close.
        action.onAction()
        snackBar.dismiss()
    }

    private fun dismissOnAction(
        snackBar: Snackbar,
        view: View?
    ) {
        snackBar.dismiss()
    }

    private fun dismissOnClick(
        snackBar: Snackbar,
        view: View?
    ) {
        snackBar.dismiss()
    }

    /**
     * Types of [SnackBarType] styles with their attributes
     *
     * @param [icon] icon shown in the SnackBar
     * @param [textColor] color of the SnackBar text
     * @param [backgroundColor] background color of the SnackBar
     *
     */
    enum class SnackBarType(
        var icon: Int,
        var textColor: Int,
        var backgroundColor: Int
    ) {
        /**
         * Each preset pairs an icon with text and background color resources, which showWithType
         * passes straight into makeSnackBar.
         */
        SUCCESS(R.drawable.ic_snack_bar_success, R.color.snack_bar_success_text, R.color.snack_bar_success_bg),
        ERROR(R.drawable.ic_snack_bar_error, R.color.snack_bar_error_text, R.color.snack_bar_error_bg),
        INFO(R.drawable.ic_snack_bar_info, R.color.snack_bar_info_text, R.color.snack_bar_info_bg),
        WARNING(R.drawable.ic_snack_bar_warning, R.color.snack_bar_warning_text, R.color.snack_bar_warning_bg)
    }
}
