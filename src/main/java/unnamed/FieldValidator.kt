package unnamed

import android.content.Context
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.textfield.TextInputLayout
import java.util.Calendar
import java.util.WeakHashMap
import net.dorsara.brivaro.R

/**
 * Form-field checks and the error display that goes with them. An error is shown in a separate
 * view (a TextInputLayout, or a TextView under the field); [clearError] hides the one last shown
 * for that field.
 */
object FieldValidator {

    const val USER_NAME_MAX_LENGTH = 30
    private const val MIN_AGE = 13
    private const val MAX_AGE = 120

    private val errorViews = WeakHashMap<TextView, View>()

    /**
     * Shows [message] in [errorView]. A TextView gets the text and becomes visible; a
     * TextInputLayout shows it as its error. A null message keeps the text the view already has.
     */
    fun showError(editText: TextView, errorView: View, message: CharSequence?) {
        errorViews[editText] = errorView
        when (errorView) {
            is TextInputLayout -> errorView.error = message ?: errorView.error
            is TextView -> {
                if (message != null) errorView.text = message
                errorView.visibility = View.VISIBLE
            }
            else -> errorView.visibility = View.VISIBLE
        }
    }

    /** Hides the error last shown for [editText], if any. */
    fun clearError(editText: TextView) {
        when (val errorView = errorViews.remove(editText)) {
            is TextInputLayout -> errorView.error = null
            null -> Unit
            else -> errorView.visibility = View.GONE
        }
    }

    /** True when the field holds something other than blanks. */
    @JvmStatic
    fun isFilled(editText: TextView): Boolean = editText.text?.isNotBlank() == true

    fun validateNotEmpty(editText: TextView): Boolean = isFilled(editText)

    /**
     * True when the text is exactly [length] characters long, with the error view hidden;
     * otherwise the error view is shown with the text its layout gives it.
     */
    fun validateLength(editText: TextView, errorView: View, length: Int): Boolean {
        val valid = editText.text?.length == length
        if (valid) clearError(editText) else showError(editText, errorView, null)
        return valid
    }

    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * User names are lower-case letters, digits, "." and "_", at most [USER_NAME_MAX_LENGTH]
     * characters: "John Smith!" becomes "johnsmith".
     */
    fun sanitizeUserName(name: CharSequence): String =
        name.toString().lowercase().filter(::isUserNameChar).take(USER_NAME_MAX_LENGTH)

    /** Input filters that apply [sanitizeUserName] while typing. */
    fun userNameFilters(): Array<InputFilter> = arrayOf(
        InputFilter { source, start, end, _, _, _ ->
            val typed = source.subSequence(start, end)
            val kept = sanitizeUserName(typed)
            if (kept == typed.toString()) null else kept
        },
        InputFilter.LengthFilter(USER_NAME_MAX_LENGTH)
    )

    private fun isUserNameChar(c: Char) = c in 'a'..'z' || c in '0'..'9' || c == '.' || c == '_'

    /** The error (a string resource) of a user name, or null when it is valid: given, at least 3 characters. */
    @StringRes
    fun validateUserName(name: CharSequence?): Int? = when {
        name.isNullOrBlank() -> R.string.createAccountActivity_userName_empty
        name.length < 3 -> R.string.createAccountActivity_userName_tooShort
        else -> null
    }

    fun currentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * A year the birth-year picker offers: from [MAX_AGE] years ago up to [MIN_AGE] years ago.
     * In 2026 that is 1906 to 2013.
     */
    fun isValidBirthYear(text: CharSequence?): Boolean {
        val year = text?.toString()?.trim()?.toIntOrNull() ?: return false
        val now = currentYear()
        return year in (now - MAX_AGE)..(now - MIN_AGE)
    }
}

/** The same helper under the name the account screen uses. */
typealias InputErrorHelper = FieldValidator
