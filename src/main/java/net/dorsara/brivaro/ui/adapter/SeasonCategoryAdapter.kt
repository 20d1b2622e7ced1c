/*
 * Shows SeasonCategory entries as an icon on a fixed fluorescent green background, with the
 * category name below. A tapped entry is passed to the ItemCallback given at construction.
 * Assigning data goes through SeasonCategoryChangeNotifier, which rebinds every row, and
 * onBindViewHolder passes each entry to its holder's bind.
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

class SeasonCategoryAdapter(
    private val clickListener: ItemCallback<SeasonCategory>
) :
    RecyclerView.Adapter<SeasonCategoryAdapter.SeasonCategoryViewHolder>() {

    var data: List<SeasonCategory> by SeasonCategoryChangeNotifier(listOf(), this)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SeasonCategoryViewHolder {
        val itemBinding = SeasonCategoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SeasonCategoryViewHolder(itemBinding, clickListener)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: SeasonCategoryViewHolder, position: Int) {
        holder.bind(data[position])
    }

    inner class SeasonCategoryViewHolder(
        viewBinding: SeasonCategoryBinding,
        private val clickListener: ItemCallback<SeasonCategory>
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        private val binding = viewBinding

        fun bind(seasonCategory: SeasonCategory) {
            // The background color is set again on every bind, so a recycled row always shows the
            // same green.
            ImageLoader.loadImage(seasonCategory.icon, binding.image)
            binding.image.setBackgroundColor(
                itemView.context.getColor(R.color.z_fluorescent_green)
            )

            binding.title.text = seasonCategory.name

            // The listener is replaced on each bind, so its closure holds the entry now shown and
            // a recycled row never reports its previous category.
            itemView.setOnClickListener { view ->
                handleClick(seasonCategory, view)
            }
        }

        private fun handleClick(seasonCategory: SeasonCategory, view: View) {
            clickListener.onItemClick(seasonCategory)
        }
    }
}
