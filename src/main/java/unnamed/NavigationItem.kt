/*
 * Sealed set of navigation drawer row models: icon rows that need an action and have a default
 * selector icon, and text rows whose fields are all optional and mutable.
 */
package unnamed

import androidx.annotation.DrawableRes
import net.dorsara.brivaro.R

sealed class NavigationItem {

    class IconItem(val title: String, @DrawableRes val iconRes: Int = R.drawable.selector_navigation_drawer_menu_icon, val visible: Boolean = false, val selected: Boolean = true, val selectable: Boolean = true, val action: NavigationAction) : NavigationItem() {
        /** Whether the row shows the trailing arrow. */
        val isVisible: Boolean get() = visible
    }

    class TextItem(var label: String? = null, var subtitle: String? = null, val action: NavigationAction? = null) : NavigationItem()
}
