/*
 * Turns a list of navigation items into drawer rows. Every entry except the last becomes a menu
 * row bound from an IconItem, and the last becomes a footer row bound from a TextItem that cannot
 * be selected. Each row keeps its view holder in its tag.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

class ItemAdapter(
    context: Context,
    dataList: List<NavigationItem>
) : ArrayAdapter<NavigationItem>(context, -1, dataList) {

    var items: List<NavigationItem> = dataList

    /**
     * An IconItem gives view type 0 and any other item gives 1, which matches the menu and footer
     * split in getView.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is NavigationItem.IconItem -> 0
            else -> 1
        }
    }

    /**
     * The list must hold IconItems before its last position and a TextItem at the end, or the
     * casts throw; with four items, rows 0 to 2 are menu rows and row 3 is the footer.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The last row is the footer; every other row is a menu entry.
        return if (position < items.size - 1) {
            val viewBinding = ItemViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = MenuViewHolder(viewBinding)
            viewBinding.root.apply {
                tag = holder
                holder.bindMenu(items[position] as NavigationItem.IconItem)
            }
        } else {
            val viewBinding = FooterViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = NavigationDrawerInviteInfoViewHolder(viewBinding)
            viewBinding.root.apply {
                tag = holder
                holder.bind(items[position] as NavigationItem.TextItem)
            }
        }
    }

    /**
     * Only the footer position reports false; with four items, row 3 cannot be clicked.
     */
    override fun isEnabled(position: Int): Boolean {
        return if (position == items.size - 1) {
            false
        } else super.isEnabled(position)
    }

    companion object
}
