/*
 * Swipe-to-refresh layout whose spinner uses the app's main color. Its only constructor takes
 * non-null attributes, so it is built from layout XML.
 */
package net.dorsara.brivaro.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.dorsara.brivaro.R

class ColoredSwipeRefreshLayout(context: Context, attrs: AttributeSet) : SwipeRefreshLayout(context, attrs) {
    init {
        setColorSchemeColors(context.getColor(R.color.system_main))
    }
}
