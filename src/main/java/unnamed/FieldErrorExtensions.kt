package unnamed

import android.view.View
import android.widget.TextView

/** [FieldValidator.showError] for this field: [message] in [errorView]. */
fun TextView.showError(errorView: View, message: CharSequence?) = FieldValidator.showError(this, errorView, message)

/** [FieldValidator.clearError] for this field. */
fun TextView.clearError() = FieldValidator.clearError(this)
