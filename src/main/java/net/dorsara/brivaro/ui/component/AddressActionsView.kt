package net.dorsara.brivaro.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** The action buttons of an address row; hidden once an action has been picked. */
class AddressActionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun hide() {
        visibility = View.GONE
    }

}
