/*
 * Binds a NavigationItem.IconItem to one RecyclerView row: the icon, the title text, and an
 * optional end drawable on the title.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import net.dorsara.brivaro.R

class MenuViewHolder(private val binding: ItemViewBinding) : RecyclerView.ViewHolder(binding.root)
{
    fun bindMenu(menu: NavigationItem.IconItem)
    {
        // An iconRes of -1 means there is no icon; INVISIBLE keeps the icon's space, so the row
        // layout stays the same.
        if (menu.iconRes == -1)
        {
            binding.icon.visibility = View.INVISIBLE
        } else
        {
            binding.icon.setImageResource(menu.iconRes)
            binding.icon.visibility = View.VISIBLE
        }

        binding.title.setText(menu.title)

        // Both branches set the drawables because a recycled holder still keeps the previous row's
        // drawable.
        if (menu.isVisible)
        {
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_ar_white, 0)
        }
        else
        {
            binding.title.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }

    }
}
