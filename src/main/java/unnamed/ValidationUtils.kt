package unnamed

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import net.dorsara.brivaro.R

/**
 * Field checks of the address form. Each check shows its message on the field's input layout when
 * it fails and clears it when it passes.
 */
object ValidationUtils {

    @JvmStatic
    fun checkNotEmpty(editText: EditText, inputLayout: TextInputLayout): Boolean {
        if (editText.text.toString().trim().isEmpty()) {
            showError(editText, inputLayout, editText.context.getString(R.string.validationMessage_required))
            return false
        }
        clearError(editText, inputLayout)
        return true
    }

    /** The text must be at least [minLength] characters long. */
    @JvmStatic
    fun checkLength(editText: EditText, inputLayout: TextInputLayout, minLength: Int): Boolean {
        if (editText.text.length < minLength) {
            showError(editText, inputLayout, editText.context.getString(R.string.validationMessage_tooShort, minLength))
            return false
        }
        clearError(editText, inputLayout)
        return true
    }

    @JvmStatic
    fun showError(editText: EditText, inputLayout: TextInputLayout, message: String?) {
        inputLayout.isErrorEnabled = true
        inputLayout.error = message
    }

    /** Clears the error of the input layout that holds [editText]. */
    @JvmStatic
    fun clearError(editText: EditText) {
        findInputLayout(editText)?.let { clearError(editText, it) } ?: run { editText.error = null }
    }

    @JvmStatic
    fun clearError(editText: EditText, inputLayout: TextInputLayout) {
        inputLayout.error = null
        inputLayout.isErrorEnabled = false
    }

    private fun findInputLayout(editText: EditText): TextInputLayout? {
        var parent = editText.parent
        while (parent != null) {
            if (parent is TextInputLayout) return parent
            parent = parent.parent
        }
        return null
    }
}
