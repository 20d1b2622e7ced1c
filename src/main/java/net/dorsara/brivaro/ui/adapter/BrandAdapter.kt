/*
 * Feeds a RecyclerView grid of brands laid out as an optional recommended section (a header plus
 * one-column cards), a filter button row, then either full-width brand rows or a single
 * empty-state row. getItemCount and getItemViewType derive each section's position from the sizes
 * of recommendedBrands and brands, and onBindViewHolder reverses the same offsets to index into
 * those lists, so the three must change together. Assigning either list redraws everything, while
 * setFilterLabel refreshes only the filter row. The GridLayoutManager built by createLayoutManager
 * asks getItemViewType for each position to decide how many columns a row spans.
 */
package net.dorsara.brivaro.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.BrivaroApp
import unnamed.Brand
import unnamed.BrandFilterBinding
import unnamed.BrandItemBinding
import unnamed.EmptyBrandsBinding
import unnamed.ImageLoader
import unnamed.RecommendedBrandBinding
import unnamed.RecommendedHeaderBinding

/**
 * itemClickListener may be null and is shared by recommended cards and brand rows, while
 * brandFilterClickListener is attached only to the filter button.
 */
class BrandAdapter(
    private val itemClickListener: View.OnClickListener?,
    private val brandFilterClickListener: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The observer ignores the old and new values, so any reassignment, even to an equal list,
     * triggers a full notifyDataSetChanged; the filter and brand rows shift by this list's size.
     */
    var recommendedBrands: List<Brand> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * An empty list replaces all brand rows with one empty-state row placed after the filter.
     */
    var brands: List<Brand> by Delegates.observable(listOf()) { _, _, _ ->
        notifyDataSetChanged()
    }

    /**
     * Read from the application instance rather than a view context, and only resolved the first
     * time setFilterLabel receives a null or empty label.
     */
    private val defaultFilterLabel by lazy { BrivaroApp.instance.getString(R.string.brands_choose_a_z) }
    /**
     * Stays null until setFilterLabel runs; BrandFilterViewHolder falls back to the same string
     * resource in that case.
     */
    private var filterLabel: String? = null

    /**
     * Must be the layout manager of the RecyclerView using this adapter, since column spans come
     * from this adapter's view types.
     */
    fun createLayoutManager(context: Context, spanCount: Int): GridLayoutManager {
        val layoutManager = GridLayoutManager(context, spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Only recommended brand cards reach the else branch and take one column each:
                // with spanCount 2 and three recommended brands they fill two rows (2 + 1), while
                // every other row spans the full width.
                return when (getItemViewType(position)) {
                    VIEW_TYPE_RECOMMENDED_BRANDS_HEADER -> spanCount
                    VIEW_TYPE_BRAND_FILTER -> spanCount
                    VIEW_TYPE_BRANDS_EMPTY -> spanCount
                    VIEW_TYPE_BRAND_ITEM -> spanCount
                    else -> 1
                }
            }
        }
        return layoutManager
    }

    fun setFilterLabel(label: String?) {
        filterLabel = when {
            label.isNullOrEmpty() -> defaultFilterLabel
            else -> label
        }

        // Mirrors getItemViewType: with three recommended brands the filter sits at 3 + 1 = 4,
        // after the header and the cards, and with none it is the first row.
        val filterAdapterPosition = if (recommendedBrands.isNotEmpty()) recommendedBrands.size + 1 else 0
        notifyItemChanged(filterAdapterPosition)
    }

    /**
     * Example: 3 recommended and 10 brands give 3 + 10 + 2 + 0 = 15 rows; no recommended and no
     * brands give 0 + 0 + 1 + 1 = 2 rows, the filter and the empty view.
     */
    override fun getItemCount(): Int =
        // Recommended brands
        recommendedBrands.size +
                // Brands
                brands.size +
                // Brand filter, plus the recommended brands header when there are recommended brands
                (if (recommendedBrands.isEmpty()) 1 else 2) +
                // Empty view
                if (brands.isEmpty()) 1 else 0

    override fun getItemViewType(position: Int): Int {
        return if (recommendedBrands.isEmpty()) {
            when {
                // Brand filter
                (position == 0) -> VIEW_TYPE_BRAND_FILTER
                // List of brands is empty, so load empty view
                brands.isEmpty() -> VIEW_TYPE_BRANDS_EMPTY
                // Default: brand view holder type
                else -> VIEW_TYPE_BRAND_ITEM
            }
        } else {
            // Checks run in order, so the header takes position 0 before the size test: with 3
            // recommended brands, positions 1 to 3 are cards, 4 is the filter, and 5 onward are
            // brand rows or the single empty view.
            when {
                // List of recommended brands header
                position == 0 -> VIEW_TYPE_RECOMMENDED_BRANDS_HEADER
                // List of recommended brands
                position <= recommendedBrands.size -> VIEW_TYPE_RECOMMENDED_BRAND_ITEM
                // Brand filter
                position == recommendedBrands.size + 1 -> VIEW_TYPE_BRAND_FILTER
                // List of brands is empty, so load empty view
                brands.isEmpty() -> VIEW_TYPE_BRANDS_EMPTY
                // Default: brand view holder type
                else -> VIEW_TYPE_BRAND_ITEM
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class; EmptyBrandsViewHolder has no branch because its
        // content is set once when it is created.
        when (holder) {
            is RecommendedHeaderViewHolder -> {
                // No binding needed
            }
            is RecommendedBrandViewHolder -> {
                (position - 1).let { adaptedPosition ->
                    holder.bind(recommendedBrands[adaptedPosition])
                }
            }
            is BrandFilterViewHolder -> {
                holder.bind(filterLabel)
            }
            is BrandViewHolder -> {
                // Skips the filter row and, when present, the header, then the recommended cards:
                // with 3 recommended brands, position 5 gives 5 - 2 - 3 = 0, the first brand.
                val offset = if (recommendedBrands.isEmpty()) 1 else 2
                (position - offset - recommendedBrands.size).let { adaptedPosition ->
                    holder.bind(brands[adaptedPosition])
                }
            }
        }
    }

    /**
     * Any view type not matched above, including VIEW_TYPE_BRAND_ITEM, creates a brand row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_BRANDS_EMPTY -> {
                // The parent is passed so the item layout's params resolve against it, with
                // attachToParent false because RecyclerView adds the view itself.
                val binding = EmptyBrandsBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                EmptyBrandsViewHolder(binding)
            }
            VIEW_TYPE_RECOMMENDED_BRANDS_HEADER -> {
                val binding = RecommendedHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RecommendedHeaderViewHolder(binding)
            }
            VIEW_TYPE_RECOMMENDED_BRAND_ITEM -> {
                val binding = RecommendedBrandBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                RecommendedBrandViewHolder(binding, itemClickListener)
            }
            VIEW_TYPE_BRAND_FILTER -> {
                val binding = BrandFilterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BrandFilterViewHolder(binding, brandFilterClickListener)
            }
            else -> {
                val binding = BrandItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BrandViewHolder(binding, itemClickListener)
            }
        }

    /**
     * The empty state is static: padding and text are applied here once and never rebound.
     */
    inner class EmptyBrandsViewHolder(viewBinding: EmptyBrandsBinding) : RecyclerView.ViewHolder(viewBinding.root) {

        init {
            // One dimension pads above the message and below the action; setPadding also zeroes
            // the other edges of both views.
            val padding = itemView.resources.getDimensionPixelSize(R.dimen.empty_layout_padding_for_brands)
            viewBinding.errorInfoTextView.setPadding(0, padding, 0, 0)
            viewBinding.errorAction.setPadding(0, 0, 0, padding)
            viewBinding.errorInfoTextView.setText(R.string.no_data_is_available)
            viewBinding.errorAction.setText(R.string.choose_another)
        }
    }

    /**
     * The title is fixed text, which is why onBindViewHolder does nothing for this holder.
     */
    inner class RecommendedHeaderViewHolder(viewBinding: RecommendedHeaderBinding) : RecyclerView.ViewHolder(viewBinding.root) {
        
        init {
            with(viewBinding) {
                textView.setText(R.string.recommended_brand_title)
            }
        }
    }

    inner class RecommendedBrandViewHolder(
        viewBinding: RecommendedBrandBinding,
        listener: View.OnClickListener?
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        private val binding = viewBinding

        init {
            // Set once per holder; bind stores the current Brand in itemView.tag, so the listener
            // can tell which brand this recycled view now shows.
            itemView.setOnClickListener(listener)
        }

        // Gives the description one more line when the name fits on a single line
        private fun Brand.adjustTitleLines(recommendedBinding: RecommendedBrandBinding) {
            // A one-line name yields 5 description lines; two or more lines, or 0 if no layout has
            // happened yet, yield 4.
            val lines = when (recommendedBinding.nameTextView.lineCount) {
                1 -> 5
                else -> 4
            }

            recommendedBinding.descriptionTextView.setLines(lines)
        }

        fun bind(brand: Brand) {
            brand.recommendedImageUrl.let { image ->
                ImageLoader.loadImage(image, binding.itemImageView)
            }

            binding.nameTextView.apply {
                text = brand.name

                // lineCount is only known after the TextView is laid out with the new text, so the
                // adjustment is queued to run after that layout.
                post {
                    brand.adjustTitleLines(binding)
                }
            }

            binding.descriptionTextView.apply {
                text = brand.description
            }

            // Overwritten on every bind so a recycled view never carries the previous brand in its
            // tag.
            itemView.tag = brand
        }
    }

    /**
     * Full-width brand row, bound like a recommended card but with imageUrl and no description
     * line adjustment.
     */
    inner class BrandViewHolder(
        viewBinding: BrandItemBinding,
        listener: View.OnClickListener?
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        private val binding = viewBinding

        init {
            itemView.setOnClickListener(listener)
        }

        fun bind(brand: Brand) {
            brand.imageUrl.let {
                ImageLoader.loadImage(it, binding.itemImageView)
            }

            binding.nameTextView.apply {
                text = brand.name
            }

            binding.descriptionTextView.apply {
                text = brand.description
            }

            itemView.tag = brand
        }
    }

    inner class BrandFilterViewHolder(
        viewBinding: BrandFilterBinding,
        brandFilterClickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        private val binding = viewBinding

        init {
            // The listener goes on the button only, not on the whole row.
            viewBinding.buttonFilter.setOnClickListener(brandFilterClickListener)
        }

        fun bind(label: String?) {
            with(binding) {
                // Repeats the adapter's fallback, so a holder bound while filterLabel is still
                // null shows the default text.
                buttonFilter.text = when {
                    label.isNullOrEmpty() -> itemView.resources.getString(R.string.brands_choose_a_z)
                    else -> label
                }
            }
        }
    }

    /**
     * Only distinctness matters: these ids link getItemViewType to onCreateViewHolder and to the
     * span lookup.
     */
    companion object {
        private const val VIEW_TYPE_BRANDS_EMPTY = 3
        private const val VIEW_TYPE_BRAND_ITEM = 4
        private const val VIEW_TYPE_RECOMMENDED_BRANDS_HEADER = 0
        private const val VIEW_TYPE_RECOMMENDED_BRAND_ITEM = 1
        private const val VIEW_TYPE_BRAND_FILTER = 2
    }
}
