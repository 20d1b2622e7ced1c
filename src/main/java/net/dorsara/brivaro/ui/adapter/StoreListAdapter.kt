/*
 * Lays out a grid of stores in up to two sections, following stores and recommended stores, each
 * under a header, with an optional load button after the following section. Item count, view type
 * and binding all derive positions from the same arithmetic over followingList, recommendedList
 * and showHeader, via headerOffset, so changing one of them means changing all three. Setting
 * either list or calling setShowHeader triggers a full rebind. createGridLayoutManager supplies
 * span sizes that make the headers and the load button full width. Clicks on a store go to
 * visitClickListener, and clicks on the load button go to loadButtonClickListener.
 */
package net.dorsara.brivaro.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.properties.Delegates
import net.dorsara.brivaro.R
import net.dorsara.brivaro.util.ItemCallback
import unnamed.ImageLoader
import unnamed.ItemLoadButtonBinding
import unnamed.ItemStoreBinding
import unnamed.ItemStoreHeaderBinding
import unnamed.Store

/** {@link RecyclerView.Adapter the adapter} for showing contents of a {@link GridLayoutManager grid} of stores/boutiques. **/
class StoreListAdapter(
    private val visitClickListener: ItemCallback<Store>,
    private val loadButtonClickListener: ItemCallback<*>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Used to tell the following header from the recommended header
    enum class HeaderType { FOLLOWING, RECOMMENDED }

    /**
     * This controls the load button slot after the following stores, not a header. It has no
     * effect while followingList is empty.
     */
    private var showHeader = false

    // Following list to be set
    var followingList: List<Store> by Delegates.observable(listOf()) { _, _, _ -> notifyDataSetChanged() }
    // Recommended list to be set
    var recommendedList: List<Store> by Delegates.observable(listOf()) { _, _, _ -> notifyDataSetChanged() }

    fun createGridLayoutManager(context: Context, gridSize: Int): GridLayoutManager {
        return GridLayoutManager(context, gridSize).apply {
            // The lookup asks the adapter for each position's view type, so span sizes follow the
            // current lists without recreating the manager.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (this@StoreListAdapter.getItemViewType(position)) {
                        0 /* header type */ -> gridSize
                        2 /* load button */ -> gridSize
                        else -> 1
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return when {
            // With no following stores, the layout is one recommended header plus the recommended
            // stores. With both lists empty, nothing is shown, not even a header.
            followingList.isEmpty() -> if (recommendedList.isEmpty()) 0 else recommendedList.count() + 1
            else -> {
                // Add 1 (for following header) + following size + load button (if shown) + 1 (for recommended header) + recommendation size
                var count = 1 + followingList.count() + headerOffset() + 1 + recommendedList.count()
                // Example: 3 following stores, the load button shown and 4 recommended stores
                // gives 1 + 3 + 1 + 1 + 4 = 10 items. The recommended header stays even when
                // recommendedList is empty.
                count
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Position 0 is always a header. The second header sits right after the following stores
        // and the optional button, which is position 5 in the ten-item example.
        if (position == 0 || !followingList.isEmpty() && position == 1 + followingList.count() + headerOffset()) {
            return 0 // header
        }
        // The button takes position followingList.count() + 1, the slot that headerOffset
        // reserves, for example position 4 with 3 following stores.
        if (!followingList.isEmpty() && position == followingList.count() + 1 && showHeader) {
            return 2 // load button
        }
        return 1 // store
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            holder.bindHeader(
                when {
                    // Only the position-0 header with following stores present is the following
                    // header. The second header, and the position-0 header of a list without
                    // following stores, show the recommended title.
                    position == 0 && !followingList.isEmpty() -> HeaderType.FOLLOWING
                    else -> HeaderType.RECOMMENDED
                }
            )
        } else if (holder is StoreViewHolder) {
            // offset is the position of the first recommended store: either 1, past a lone header,
            // or 2 headers plus the following stores plus the button slot. In the ten-item example
            // it is 6, so positions 1 to 3 read following items 0 to 2 and positions 6 to 9 read
            // recommended items 0 to 3.
            var offset = if (followingList.isEmpty()) 1 else 2
            offset += followingList.count() + headerOffset()
            if (position < offset) {
                // Subtracting 1 skips the following header at position 0.
                holder.bind(followingList[position - 1])
            }
            else {
                holder.bind(recommendedList[position - offset])
            }
        } else if (holder is LoadButtonViewHolder) {
            holder.bindFullSpan(position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                val binding = ItemStoreHeaderBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                HeaderViewHolder(binding)
            }
            1 -> {
                val binding = ItemStoreBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                StoreViewHolder(binding, visitClickListener)
            }
            2 -> {
                val binding = ItemLoadButtonBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
                LoadButtonViewHolder(binding, loadButtonClickListener)
            }
            else -> {
                // getItemViewType only produces types 0, 1 and 2, so any other value stops here
                // with an exception.
                throw RuntimeException("There is no type that matches the type $viewType + make sure you are using types correctly")
            }
        }
    }

    private fun headerOffset(): Int {
        // Returns 1 only when the load button is actually present, so it doubles as the button's
        // slot in all position arithmetic.
        return if (showHeader && followingList.isNotEmpty()) 1 else 0
    }

    fun setShowHeader(showHeader: Boolean) {
        this.showHeader = showHeader
        notifyDataSetChanged()
    }

    /** {@link RecyclerView.ViewHolder ViewHolder} for showing headers in a {@link GridLayoutManager grid}. **/
    inner class HeaderViewHolder(
        private val binding: ItemStoreHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The safe cast applies full span only under a StaggeredGridLayoutManager. Under a
         * GridLayoutManager, the span size lookup makes the header full width instead.
         */
        fun bindHeader(headerType: HeaderType) {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.run { isFullSpan = true }
            val headerText = itemView.context.getString(
                when (headerType) {
                    HeaderType.FOLLOWING -> R.string.search_boutique_tiny_following
                    else -> R.string.search_boutique_recommended
                }
            )
            binding.headerTitle.text = headerText
        }
    }

    /** {@link RecyclerView.ViewHolder ViewHolder} for showing a load button in a {@link GridLayoutManager grid}. **/
    inner class LoadButtonViewHolder(
        binding: ItemLoadButtonBinding,
        loadButtonClickListener: ItemCallback<*>
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The text and listener are set once per holder. The click does not depend on which
         * position the button is at.
         */
        init {
            binding.loadButton.apply {
                setText(R.string.search_boutique_load_button)
                setOnClickListener { onLoadButtonClicked(loadButtonClickListener) }
            }
        }

        private fun onLoadButtonClicked(loadButtonClickListener: ItemCallback<*>) {
            loadButtonClickListener.onRefresh2()
        }

        /**
         * Like the header, this only marks the row full span under a staggered grid. The position
         * argument does not affect the result.
         */
        fun bindFullSpan(position: Int) {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.run { isFullSpan = true }
        }
    }

    /** {@link RecyclerView.ViewHolder ViewHolder} for showing a store in a {@link GridLayoutManager grid}.
     *  Passes clicks on the item to the visit click listener. **/
    inner class StoreViewHolder(
        private val binding: ItemStoreBinding,
        private val visitClickListener: ItemCallback<Store>
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * This stays null until the first bind, so a click before binding does nothing.
         */
        private var store: Store? = null

        /**
         * Among the root's direct children, only the banner, title and description stay visible,
         * in every holder.
         */
        init {
            // Item clicks handled here
            itemView.setOnClickListener { onItemClicked() }
            // The row shows only the store part of the shared store layout.
            binding.root.children.forEach { it.isVisible = it == binding.storeBanner || it == binding.storeTitle || it == binding.storeDescription }
        }

        private fun onItemClicked() {
            store?.let { visitClickListener.onItemClick(it) }
        }

        /**
         * A one-line title leaves room for 5 description lines, otherwise the description gets 4.
         * For example, a title wrapping to two lines gives 4.
         */
        private fun updateLineCount(binding: ItemStoreBinding) {
            val lines = if (binding.storeTitle.lineCount == 1) 5 else 4
            binding.storeDescription.setLines(lines)
        }

        /**
         * Rebinding a recycled holder replaces store, so a click reports the store currently shown
         * rather than an earlier one.
         */
        fun bind(store: Store) {
            this.store = store
            val title = itemView.context.getString(R.string.search_boutique_title)
            // The title comes from a format string resource with the store name filled in.
            binding.storeTitle.text = String.format(title, store.name)
            binding.storeTitle.post { updateLineCount(binding) } // Call after rendering, in order to read the line count
            binding.storeDescription.text = store.description
            ImageLoader.loadImage(store.bannerUrl, binding.storeBanner, R.drawable.img_placeholder_store_banner)
        }
    }

    companion object {
        private val TAG = StoreListAdapter::class.java.simpleName
    }
}
