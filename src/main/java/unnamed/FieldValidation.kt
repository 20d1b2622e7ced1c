package unnamed

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import net.dorsara.brivaro.R

/** A required field: shows the "required" error on [layout] when [editText] is blank. */
fun checkField(editText: EditText, layout: TextInputLayout): Boolean {
    val valid = editText.text.toString().isNotBlank()
    layout.error = if (valid) null else editText.context.getString(R.string.validationHelper_fieldRequired)
    return valid
}

/** A field of exactly [length] characters: shows the length error on [layout] otherwise. */
fun checkFieldLength(editText: EditText, layout: TextInputLayout, length: Int): Boolean {
    val valid = editText.text.toString().length == length
    layout.error = if (valid) null else editText.context.getString(R.string.validationHelper_fieldLength, length)
    return valid
}
