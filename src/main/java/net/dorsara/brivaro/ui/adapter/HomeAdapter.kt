/*
 * Runs a home feed list whose first row is a large header of sections, followed by community posts
 * and a closing "see more" row. setHomePageData stores the page data and its posts and raises
 * pendingBind, and the header is filled only by the next onBindViewHolder that finds the flag set,
 * so scrolling the header back into view does not rebind it. HeaderViewHolder attaches every
 * section's adapter and click listener once when created, and bind then pushes data into them.
 * Clicks from the sections and the footer all reach the one HomeCallback. The adapter keeps the
 * latest header holder so hideIndicators and showIndicators can update the state of its banner and
 * subscription pagers.
 */
package net.dorsara.brivaro.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.asksira.loopingviewpager.LoopingViewPager
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.component.PairUpForGoodView
import net.dorsara.brivaro.util.ItemCallback
import unnamed.Banner
import unnamed.HeaderHomePageBinding
import unnamed.HomePageData
import unnamed.ItemSeeMoreBinding
import unnamed.PairUpForGood
import unnamed.SeasonCategory
import unnamed.SubscriptionBanner

/**
 * bannerWidth becomes the header's styleWidth for the style list items, and inspoWidth becomes its
 * pairUpWidth. itemWidth goes to the post adapter base class.
 */
class HomeAdapter(
    private val bannerWidth: Int,
    private val inspoWidth: Int,
    private val storeWidth: Int,
    itemWidth: Int,
    private val callback: HomeCallback
) : CommunityPostAdapter2(itemWidth) {
    /**
     * Raised by setHomePageData and cleared once a header consumes it, so a header holder that is
     * bound again without new data keeps its views as they are.
     */
    private var pendingBind = false

    /**
     * Holds the last header holder made in onCreateViewHolder. While it is null, hideIndicators
     * and showIndicators do nothing.
     */
    private var headerViewHolder: HeaderViewHolder? = null

    private var homePageData: HomePageData = HomePageData()
    /**
     * Marks both pagers hidden on the header. Each update returns early when its flag already
     * matches.
     */
    fun hideIndicators() {
        headerViewHolder?.apply {
            updateBannersVisibility(false)
            updateSubscriptionsVisibility(false)
        }
    }

    /**
     * A pager's flag only turns true when its adapter holds more than one item, as traced in
     * updateAutoScroll.
     */
    fun showIndicators() {
        headerViewHolder?.apply {
            updateBannersVisibility(true)
            updateSubscriptionsVisibility(true)
        }
    }

    /**
     * Posts are taken from the same object as the header data. The header data itself is applied
     * at the header's next bind.
     */
    fun setHomePageData(value: HomePageData) {
        pendingBind = true
        homePageData = value
        commPostList = value.posts
    }

    // Header and "see more" footer around the posts
    override fun getItemCount() = commPostList.size + 2

    /**
     * Type 0 is the header, 2 the footer and 1 a post. With no posts the count is 2, so position 0
     * is the header and position 1 the footer.
     */
    override fun getItemViewType(position: Int) = when (position) {
        0 -> 0
        itemCount - 1 -> 2
        else -> 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            // Header binding is skipped unless pendingBind is set, and the flag is cleared right
            // after so later binds keep the current header content.
            holder is HeaderViewHolder -> if (pendingBind) {
                holder.bind(homePageData)
                pendingBind = false
            }
            holder is SeeMoreViewHolder -> holder.applyFullSpan()
            // Posts sit one row below the header, so position 1 shows commPostList[0] and position
            // n shows index n-1.
            holder is CommunityPostAdapter2.CommunityPostViewHolder -> holder.bind(
                commPostList[position - 1],
                itemClickListener,
                headClickListener,
                likeClickListener,
                position
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HomeAdapter.HeaderViewHolder(
                HeaderHomePageBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ),
                bannerWidth,
                inspoWidth,
                storeWidth,
                callback
            ).apply {
                // Stored so the adapter-level indicator methods can reach the header. A later
                // header holder replaces this reference.
                headerViewHolder = this
            }
            // The footer button calls onViewAllInspoClick, the same callback as the header's
            // popularPostViewAll.
            2 -> HomeAdapter.SeeMoreViewHolder(
                ItemSeeMoreBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false
                ),
                callback::onViewAllInspoClick
            )
            else -> super.onCreateViewHolder(viewGroup, viewType)
        }
    }


    /**
     * Each section gets its own adapter or listener in init. bind then only swaps in data, and
     * visibility flags track the state of the two looping pagers.
     */
    class HeaderViewHolder(
            private val viewBinding: HeaderHomePageBinding,
            styleWidth: Int,
            pairUpWidth: Int,
            storeWidth: Int,
            private val callback: HomeCallback,
    ) : RecyclerView.ViewHolder(viewBinding.root) {
        /**
         * True only after updateAutoScroll took its first branch, meaning the pager was shown with
         * more than one item. A shown single item leaves it false, and the same rule applies to
         * subscriptionsVisible.
         */
        private var bannersVisible = false
        private var subscriptionsVisible = false
        private val bannerAdapter = BannerPagerAdapter(callback)
        /**
         * Style item clicks go through onStoreClick to callback.onStoreItemClick.
         */
        private val styleAdapter = StyleWeLoveAdapter(styleWidth, this::onStoreClick)
        private val popularAdapter = PairUpAdapter(pairUpWidth, callback)
        private val subscriptionAdapter = SubscriptionBannerAdapter(callback)
        private val featuredStoreAdapter = StoreItemsAdapter2(storeWidth, callback)
        /**
         * Uses the same adapter type as the featured list, but with isCompact set, for the shop
         * section.
         */
        private val shopStoreAdapter = StoreItemsAdapter2(storeWidth, callback, isCompact = true)
        private val productAdapter = SeasonColorAdapter(callback)

        /**
         * Lazy, so resources are read only when the first indicator view is built. One size serves
         * both selected and unselected views.
         */
        private val indicatorSize by lazy {
            itemView.resources.getDimensionPixelSize(R.dimen.home_indicator_size)
        }
        private val selectedIndicator by lazy {
            itemView.resources.getDrawable(R.drawable.indicator_selected, null)
        }
        private val unselectedIndicator by lazy {
            itemView.resources.getDrawable(R.drawable.indicator_unselected, null)
        }

        /**
         * Given to both circle indicators. Each call builds a new square view of indicatorSize.
         * The drawables are loaded once per holder by the lazy fields above.
         */
        private val highlighterViewFactory: (FrameLayout) -> View = {
            val view = View(itemView.context)
            view.layoutParams = FrameLayout.LayoutParams(indicatorSize, indicatorSize)
            view.background = selectedIndicator
            view
        }
        /**
         * Builds the views for unselected positions, at the same size but with the unselected
         * drawable.
         */
        private val unselectedViewFactory: (LinearLayout) -> View = {
            val view = View(itemView.context)
            view.layoutParams = FrameLayout.LayoutParams(indicatorSize, indicatorSize)
            view.background = unselectedIndicator
            view
        }

        /**
         * Runs once per holder and attaches adapters and listeners, so bind only has to supply
         * data. bindStyleSection repeats the style list setup done here.
         */
        init {
            // Style we loves
            viewBinding.styleWeLovesRecyclerView.apply {
                adapter = styleAdapter
                isNestedScrollingEnabled = false
            }

            bindBannerPager()
            bindStyleSection()
            bindPairUpSection()
            bindSubscriptionSection()
            bindStoreSection()
            bindPopularSection()
            bindBottomSection()
            // Shares onViewAllInspoClick with the footer row.
            viewBinding.popularPostViewAll.setOnClickListener(this::onSeeAllClick)
        }

        /**
         * Passed as the style adapter's click listener. The View handed to the callback is the
         * tapped style item, whose tag holds that style's user name.
         */
        private fun onStoreClick(view: View) {
            callback.onStoreItemClick(view)
        }
        private fun onSeeAllClick(view: View) {
            callback.onViewAllInspoClick()
        }

        /**
         * Bound to categoryViewAll in bindBottomSection, and it calls onPairUpClick.
         */
        private fun onInspoClick(view: View) {
            callback.onPairUpClick()
        }

        private fun onPopularClick(view: View) {
            callback.onPopularClick()
        }

        private fun onStoreSectionClick(view: View) {
            callback.onSeeMoreStoreClick()
        }

        // Resumes auto-scroll when shown with more than one page, pauses it otherwise; returns the new state
        private fun updateAutoScroll(
            current: Boolean,
            show: Boolean,
            list: List<*>?,
            pager: LoopingViewPager
        ) = if (show && list?.size ?: 0 > 1) {
            // Example: show true with 3 items calls r() and returns true. Show true with 1 item,
            // or show false, calls o() only when current is true and returns false. A null list
            // counts as 0 items.
            pager.r()
            true
        } else if (current) {
            pager.o()
            false
        } else {
            current
        }

        /**
         * The banner indicator appears only for two or more banners. The adapter gets the new list
         * before the indicator count is read. The two closing calls act only where a flag is still
         * false, because each returns early when it already equals true.
         */
        private fun bindBanners(list: List<Banner>) {
            bannerAdapter.g(list)

            viewBinding.bannersCircleIndicator.visibility =
                if (bannerAdapter.b()?.size ?: 0 > 1) View.VISIBLE
                else View.GONE

            viewBinding.bannersLoopingViewPager.p()
            viewBinding.bannersCircleIndicator.g(
                viewBinding.bannersLoopingViewPager.indicatorCount
            )

            updateBannersVisibility(true)
            updateSubscriptionsVisibility(true)
        }

        /**
         * With 0 items the whole section is hidden, with 1 item the single view is shown, and with
         * 2 or more the list is shown. The list adapter is emptied whenever it is not the view in
         * use.
         */
        private fun bindPairUp(list: List<PairUpForGood>) {
            if (list.isEmpty()) {
                viewBinding.pairUpForGoodTitle.visibility = View.GONE
                viewBinding.pairUpForGoodView.visibility = View.GONE
                viewBinding.pairUpForGoodsRecyclerView.visibility = View.GONE
                popularAdapter.data = emptyList()
            } else {
                viewBinding.pairUpForGoodTitle.visibility = View.VISIBLE
                if (list.size == 1) {
                    viewBinding.pairUpForGoodView.visibility = View.VISIBLE
                    // INVISIBLE keeps the list's space in the layout while the single view is
                    // displayed.
                    viewBinding.pairUpForGoodsRecyclerView.visibility = View.INVISIBLE
                    viewBinding.pairUpForGoodView.pairUpForGood = list[0]
                    popularAdapter.data = emptyList()
                } else {
                    viewBinding.pairUpForGoodView.visibility = View.GONE
                    viewBinding.pairUpForGoodsRecyclerView.visibility = View.VISIBLE
                    popularAdapter.data = list
                }
            }
        }

        /**
         * An empty title hides the promotional text instead of showing a blank line.
         */
        private fun bindTitle(s: String) {
            viewBinding.promotionalText.apply {
                if (s.isEmpty()) {
                    visibility = View.GONE
                } else {
                    text = s
                    visibility = View.VISIBLE
                }
            }
        }

        /**
         * The adapter and indicator are still refreshed when the list is empty and the section is
         * hidden.
         */
        private fun bindSubscriptions(list: List<SubscriptionBanner>) {
            if (list.isEmpty()) {
                viewBinding.subscriptionBoxTitle.visibility = View.GONE
                viewBinding.subscriptionBoxesLayout.visibility = View.GONE
            } else {
                viewBinding.subscriptionBoxTitle.visibility = View.VISIBLE
                viewBinding.subscriptionBoxesLayout.visibility = View.VISIBLE
            }
            subscriptionAdapter.g(list)

            viewBinding.subscriptionBoxesIndicator.visibility =
                if (subscriptionAdapter.b()?.size ?: 0 > 1) View.VISIBLE
                else View.GONE

            viewBinding.subscriptionBoxesLoopingViewPager.p()
            viewBinding.subscriptionBoxesIndicator.g(
                viewBinding.subscriptionBoxesLoopingViewPager.indicatorCount
            )
            updateSubscriptionsVisibility(true)
        }

        /**
         * Called by the adapter's hide and show methods and by bindBanners. It returns at once if
         * the flag already equals show.
         */
        fun updateBannersVisibility(show: Boolean) {
            if (bannersVisible == show) return

            val list = bannerAdapter.b()
            val pager = viewBinding.bannersLoopingViewPager
            bannersVisible = updateAutoScroll(bannersVisible, show, list, pager)
        }

        fun updateSubscriptionsVisibility(show: Boolean) {
            if (subscriptionsVisible == show) return

            val list = subscriptionAdapter.b()
            val pager = viewBinding.subscriptionBoxesLoopingViewPager
            subscriptionsVisible = updateAutoScroll(subscriptionsVisible, show, list, pager)
        }

        /**
         * Pager progress is forwarded to the banner indicator, and the indicator builds its views
         * through the two factories.
         */
        private fun bindBannerPager() {
            viewBinding.bannersLoopingViewPager.apply {
                adapter = bannerAdapter
                setOnIndicatorProgress { selectingPosition, progress ->
                    viewBinding.bannersCircleIndicator.f(selectingPosition, progress)
                    Log.d("HomeAdapter", "selectingPosition = $selectingPosition")
                }
            }
            viewBinding.bannersCircleIndicator.apply {
                setHighlighterViewDelegate(highlighterViewFactory)
                setUnselectedViewDelegate(unselectedViewFactory)
            }
        }

        /**
         * The category list's adapter receives callback, so category taps reach HomeCallback.
         */
        private fun bindBottomSection() {
            viewBinding.categoryViewAll.setOnClickListener(this::onInspoClick)
            viewBinding.categoryRecyclerView.apply {
                adapter = productAdapter
            }
        }

        /**
         * The shop stores list uses the compact store adapter.
         */
        private fun bindPopularSection() {
            viewBinding.hotItemsViewAll.setOnClickListener(this::onPopularClick)
            viewBinding.hotItemsRecyclerView.apply {
                adapter = shopStoreAdapter
                isNestedScrollingEnabled = false
            }
        }

        /**
         * The featured stores list uses the regular store adapter.
         */
        private fun bindStoreSection() {
            viewBinding.newItemsViewAll.setOnClickListener(this::onStoreSectionClick)
            viewBinding.newItemsRecyclerView.apply {
                adapter = featuredStoreAdapter
                isNestedScrollingEnabled = false
            }
        }

        /**
         * The single-item view and the list share the same callback, so a tap reaches HomeCallback
         * whichever view bindPairUp shows.
         */
        private fun bindPairUpSection() {
            viewBinding.pairUpForGoodView.callback = callback
            viewBinding.pairUpForGoodsRecyclerView.apply {
                adapter = popularAdapter
                isNestedScrollingEnabled = false
            }
        }

        private fun bindStyleSection() {
            viewBinding.styleWeLovesRecyclerView.apply {
                adapter = styleAdapter
                isNestedScrollingEnabled = false
            }
        }

        /**
         * Mirrors bindBannerPager for the subscription pager and its indicator.
         */
        private fun bindSubscriptionSection() {
            viewBinding.subscriptionBoxesLoopingViewPager.apply {
                adapter = subscriptionAdapter
                setOnIndicatorProgress { selectingPosition, progress ->
                    viewBinding.subscriptionBoxesIndicator.f(selectingPosition, progress)
                    Log.d(
                        "HomeAdapter",
                        "subscriptionBoxesCircleIndicator selectingPosition = $selectingPosition"
                    )
                }
            }
            viewBinding.subscriptionBoxesIndicator.apply {
                setHighlighterViewDelegate(highlighterViewFactory)
                setUnselectedViewDelegate(unselectedViewFactory)
            }
        }

        /**
         * The header spans every column of a staggered grid. The cast skips this under other
         * layout managers. Every section is replaced from homePageData on each call.
         */
        fun bind(homePageData: HomePageData) {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
                isFullSpan = true
            }
            bindTitle(homePageData.title)
            bindBanners(homePageData.banners)
            styleAdapter.data = homePageData.styles
            bindPairUp(homePageData.pairUpForGoods)
            bindSubscriptions(homePageData.subscriptions)
            featuredStoreAdapter.updateStoreItems(homePageData.featuredStores)
            shopStoreAdapter.updateStoreItems(homePageData.shopStores)
            productAdapter.data = homePageData.categories
        }
    }

    /**
     * Footer row with one button whose click runs the adapter's callback::onViewAllInspoClick.
     */
    class SeeMoreViewHolder(
        viewBinding: ItemSeeMoreBinding,
        seeMorePopPostsClickListener: () -> Unit
    ) : RecyclerView.ViewHolder(viewBinding.root) {

        init {
            viewBinding.seeMoreButton.apply {
                setText(R.string.see_more_inspo)
                setOnClickListener { onSeeMoreClick(seeMorePopPostsClickListener, it) }
            }
        }

        /**
         * The clicked view is ignored; only the listener runs.
         */
        private fun onSeeMoreClick(seeMorePopPostsClickListener: () -> Unit, view: View?) {
            seeMorePopPostsClickListener()
        }

        /**
         * Called on each bind of the footer. It has no effect unless the list uses
         * StaggeredGridLayoutManager.
         */
        fun applyFullSpan() {
            (itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.apply {
                isFullSpan = true
            }
        }
    }

    /**
     * Extends each section's listener interface, so a single object serves every header section
     * and the footer.
     */
    interface HomeCallback :
            BannerPagerAdapter.BannerCallback,
            PairUpForGoodView.OnPairUpClickListener,
            SubscriptionBannerAdapter.BannerClickListener,
            ItemCallback<SeasonCategory>,
            StoreItemsAdapter.StoreItemsListener {
        fun onViewAllInspoClick()
        fun onSeeMoreStoreClick()
        fun onPopularClick()
        fun onPairUpClick()
        fun onStoreItemClick(view: View)
        fun onLinkClick(title: String, url: String)
        fun onSeasonCategoryClick(seasonCategory: SeasonCategory)

        // A type-6 banner is a link: its name is the title, its value the url.
        override fun onSixthAction(bannerName: String, actionStringValue: String) = onLinkClick(bannerName, actionStringValue)
        /**
         * Implementers only write onSeasonCategoryClick, because the ItemCallback<SeasonCategory>
         * click forwards to it.
         */
        override fun onItemClick(item: SeasonCategory) = onSeasonCategoryClick(item)
    }

    companion object
}
