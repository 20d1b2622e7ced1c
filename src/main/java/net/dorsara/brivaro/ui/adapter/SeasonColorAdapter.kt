/*
 * Shows the same SeasonCategory entries with the same SeasonCategoryBinding layout as
 * SeasonCategoryAdapter. Here each row uses the light icon on a dark gray background, tinted with
 * a color picked by row position. Assigning data goes through SeasonColorChangeNotifier, which
 * rebinds every row. onBindViewHolder passes the position along because it decides the tint, so
 * reordering the list changes which entry gets which color.
 */
package net.dorsara.brivaro.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.dorsara.brivaro.R
import net.dorsara.brivaro.util.ItemCallback
import unnamed.ImageLoader
import unnamed.SeasonCategory
import unnamed.SeasonCategoryBinding

class SeasonColorAdapter(
    private val clickListener: ItemCallback<SeasonCategory>
) :
    RecyclerView.Adapter<SeasonColorAdapter.SeasonColorViewHolder>() {

    var data: List<SeasonCategory> by SeasonColorChangeNotifier(listOf(), this)

    // Icon tints, cycled by item position.
    private val colors: Array<Int> = arrayOf(
        R.color.z_yellow,
        R.color.z_light_pink,
        R.color.z_fluorescent_green,
        R.color.z_pink,
        R.color.z_green,
        R.color.z_blue,
        R.color.z_baby_blue,
        R.color.z_light_pink
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SeasonColorViewHolder {
        val itemBinding = SeasonCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SeasonColorViewHolder(itemBinding, clickListener)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: SeasonColorViewHolder, position: Int) {
        // position is passed because the tint depends on it, not on the entry.
        holder.bind(data[position], position)
    }

    inner class SeasonColorViewHolder(
        viewBinding: SeasonCategoryBinding,
        private val clickListener: ItemCallback<SeasonCategory>
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        private val binding = viewBinding

        fun bind(seasonCategory: SeasonCategory, position: Int) {
            ImageLoader.loadImage(seasonCategory.iconLight, binding.image)
            binding.image.setBackgroundColor(itemView.context.getColor(R.color.bg_dark_gray))
            // The modulo wraps the index over the eight colors. Position 9 uses index 1, which is
            // z_light_pink. The filter tints the icon, while the dark gray background stays as set
            // above.
            binding.image.setColorFilter(itemView.context.getColor(colors[position % colors.size]))

            binding.title.text = seasonCategory.name

            // The listener is reattached on each bind, so the click reports the entry currently in
            // this row.
            itemView.setOnClickListener { view ->
                handleClick(seasonCategory, view)
            }
        }

        private fun handleClick(seasonCategory: SeasonCategory, view: View) {
            clickListener.onItemClick(seasonCategory)
        }
    }
}
