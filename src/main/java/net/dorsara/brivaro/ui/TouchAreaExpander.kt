package net.dorsara.brivaro.ui

import android.view.View

/** [expandTouchArea] for Java callers: `TouchAreaExpander.INSTANCE.expand(view, px)`. */
object TouchAreaExpander {
    fun expand(view: View, extraPx: Int) = view.expandTouchArea(extraPx)
}
