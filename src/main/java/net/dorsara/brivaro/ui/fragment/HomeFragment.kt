/*
 * Shows the home feed as a two-column staggered grid whose rows are built by HomeAdapter from data
 * the view model publishes, and turns every adapter callback into a screen launch or a request to
 * the parent MainTabFragment. Data flows from onViewCreated through onRefresh to viewModel.reload,
 * then back through itemLiveData to adapter.setHomePageData. Likes, cart additions and brand pages
 * first check CardRepository.isLoggedIn and open social login otherwise. Lifecycle and visibility
 * changes start and stop the adapter's indicators.
 */
package net.dorsara.brivaro.ui.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivaro.utils.viewBindingFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.activity.CategoryListActivity
import net.dorsara.brivaro.ui.activity.CommunityPostDetailActivity
import net.dorsara.brivaro.ui.activity.ItemDetailActivity
import net.dorsara.brivaro.ui.activity.NewCommunityUserActivity
import net.dorsara.brivaro.ui.activity.SocialLoginActivity
import net.dorsara.brivaro.ui.activity.SubscriptionBrandWebViewActivity
import net.dorsara.brivaro.ui.activity.WebViewActivity
import net.dorsara.brivaro.ui.adapter.HomeAdapter
import net.dorsara.brivaro.util.DisplayUtils
import unnamed.CardRepository
import unnamed.FragmentNewHomeBinding
import unnamed.Product
import unnamed.SeasonCategory
import unnamed.StoreItemViewModel
import unnamed.SubscriptionBrand

class HomeFragment : BaseScreenFragment(R.layout.fragment_new_home),
    SwipeRefreshLayout.OnRefreshListener, HomeAdapter.HomeCallback {

    private val viewBinding by viewBindingFragment<FragmentNewHomeBinding>(FragmentNewHomeBinding::bind)

    /**
     * Scoped to this fragment by viewModels(), so it outlives view recreation but not the fragment
     * itself; the viewModel override below hands this same instance to the base class.
     */
    private val storeItemViewModel: StoreItemViewModel by viewModels()

    /**
     * Built on first access, normally from initRecycler, because the widths are computed from the
     * activity, which must already be attached. The four widths are passed in order ahead of the
     * callback.
     */
    private val adapter by lazy {
        HomeAdapter(
            DisplayUtils.computeColumnWidth(activity, 3.4f),
            DisplayUtils.computeColumnWidth(activity, 1.4f),
            DisplayUtils.computeColumnWidth(activity, 2.2f),
            DisplayUtils.computeColumnWidthForSpan(activity, 2),
            this
        ).apply {
            setItemClickListener {
                onThirdAction(it.postId)
            }
            setHeadClickListener {
                // A null username is sent on as an empty string rather than skipping the launch.
                onFirstAction(it.username.orEmpty())
            }
            // Logged-in users like the post through the view model; anyone else is sent to social
            // login and nothing is liked.
            setLikeClickListener { postId, i ->
                if (CardRepository.isLoggedIn()) viewModel.likePost(postId, i)
                else startActivity(SocialLoginActivity.createIntent(activity, false))
            }
        }
    }

    /**
     * Pads only the outer edge of each column in the two-span grid: with padding P, a span 0 item
     * gets (left P, right 0) and a span 1 item gets (0, P), so the middle gutter gets nothing from
     * here.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        private val padding by lazy { resources.getDimensionPixelSize(R.dimen.new_ui_post_list_padding_h) }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The base call zeroes outRect, so full-span items and any view without staggered
            // layout params end up with no offsets.
            super.getItemOffsets(outRect, view, parent, state)
            val params = view.layoutParams as? StaggeredGridLayoutManager.LayoutParams

            if (params != null && !params.isFullSpan) {
                if (params.spanIndex == 0) {
                    outRect.left = padding
                    outRect.right = 0
                } else if (params.spanIndex == 1) {
                    outRect.left = 0
                    outRect.right = padding
                }
            }
        }
    }

    override fun getScreenName(): String {
        return getString(R.string.navigationDrawerItem_home)
    }

    override val viewModel: StoreItemViewModel get() {
        return storeItemViewModel
    }

    override fun getContainerView(): View = viewBinding.layoutProgressBar.fullPageProgressLayout

    /**
     * Runs the list setup: adapter, two vertical spans, scroll-driven enabling of pull-to-refresh,
     * column padding and the refresh listener.
     */
    override fun initRecycler(savedInstanceState: Bundle?) {
        viewBinding.recyclerView.let { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.layoutManager = StaggeredGridLayoutManager(
                2,
                RecyclerView.VERTICAL
            )
            recyclerView.setHasFixedSize(true)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Pull-to-refresh is allowed only while the list cannot scroll further up, so
                    // an upward drag mid-list scrolls instead of refreshing.
                    viewBinding.swipeRefreshLayout.isEnabled = !recyclerView.canScrollVertically(-1)
                }
            })
            recyclerView.addItemDecoration(itemDecoration)
            viewBinding.swipeRefreshLayout.setOnRefreshListener(this)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        // The refresh layout, which wraps the list, is made visible once data has arrived.
        viewModel.itemLiveData.observe(viewLifecycleOwner) {
            adapter.setHomePageData(it)
            viewBinding.swipeRefreshLayout.visibility = View.VISIBLE
        }
    }

    /**
     * The spinner is cleared right after the reload is requested, so it does not stay up until the
     * new data lands.
     */
    override fun onRefresh() {
        viewModel.reload()
        viewBinding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onResume() {
        super.onResume()
        // Paired with hideIndicators in onPause and onHiddenChanged, so indicators run only while
        // the screen is resumed and shown.
        adapter.showIndicators()
    }

    override fun onPause() {
        adapter.hideIndicators()
        super.onPause()
    }

    /**
     * Hiding through a fragment transaction does not pause the fragment, so the indicators are
     * also toggled here.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            adapter.hideIndicators()
        } else {
            adapter.showIndicators()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showToolbarInset()

        // The first load goes through the same path as a pull-to-refresh.
        onRefresh()
    }

    override fun onBannerClick(subscriptionBrand: SubscriptionBrand) {
        onFourthAction(subscriptionBrand.username, subscriptionBrand.code)
    }

    override fun onARItemClick(storeItem: Product, positionInItems: Int) {
        //Do nothing
    }

    override fun onStoreItemClick(view: View) {
        // The username travels in the clicked view's tag; a missing or non-String tag means
        // nothing is launched.
        val username = view.tag as? String
        username?.let {
            context?.let {
                it.startActivity(
                    NewCommunityUserActivity.createIntentWithStore(
                        it,
                        username
                    )
                )
            }
        }
    }

    override fun onItemClick(storeItem: Product, positionInItems: Int) {
        context?.let {
            // storeId is null when the product has no store, and is passed on as null.
            val storeId = storeItem.store?.id
            it.startActivity(ItemDetailActivity.createIntentForItem(it, false, storeItem, storeId))
        }
    }

    override fun onPairAction(storeId: String, itemId: String) {
        context?.let {
            it.startActivity(ItemDetailActivity.createIntent(it, storeId, itemId))
        }
    }

    override fun onLikeClick(storeItem: Product, positionInItems: Int) {
        // When logged in this adds the item to the cart through the view model, not a like;
        // otherwise it opens social login.
        if (CardRepository.isLoggedIn()) viewModel.addStoreItemToCart(storeItem, positionInItems)
        else context?.let { it.startActivity(SocialLoginActivity.createIntent(it, false)) }
    }

    override fun onPairUpClick() {
        context?.let { it.startActivity(CategoryListActivity.createIntent(it)) }
    }

    /**
     * Each parent call is skipped silently when the parent is not a MainTabFragment.
     */
    override fun onPopularClick() {
        (parentFragment as? MainTabFragment)?.refreshShopTab()
    }

    override fun onFifthAction(categoryId: String) {
        (parentFragment as? MainTabFragment)?.let {
            // The id is compared ignoring case, so "all" or "ALL" opens the shop filter and any
            // other id opens that category.
            if (categoryId.equals("all", ignoreCase = true))
                it.showShopFilter()
            else it.navigateToShop(categoryId)
        }
    }

    /**
     * Logged-in users get the brand web page for this username and code; others are sent to social
     * login.
     */
    override fun onFourthAction(username: String, code: String) {
        context?.let { ctx ->
            if (CardRepository.isLoggedIn()) {
                ctx.startActivity(
                    SubscriptionBrandWebViewActivity.createIntent(
                        ctx,
                        false,
                        username,
                        code
                    )
                )
            } else {
                ctx.startActivity(SocialLoginActivity.createIntent(ctx, false))
            }
        }
    }

    override fun onThirdAction(postId: String) {
        context?.let {
            it.startActivity(CommunityPostDetailActivity.createIntent(it, false, postId))
        }
    }

    override fun onFirstAction(username: String) {
        context?.let {
            it.startActivity(NewCommunityUserActivity.createIntentWithStore(it, username, true))
        }
    }

    override fun onViewAllInspoClick() {
        (parentFragment as? MainTabFragment)?.navigateToCommunity()
    }

    override fun onLinkClick(title: String, url: String) {
        // The title and URL go straight to the web view, with no check on either.
        context?.let { ctx ->
            ctx.startActivity(WebViewActivity.createIntent(ctx, false, url, title, true))
        }
    }

    override fun onSeeMoreStoreClick() {
        (parentFragment as? MainTabFragment)?.showShopFilter()
    }

    override fun onSeasonCategoryClick(seasonCategory: SeasonCategory) {
        // Season categories take the same route as category clicks, so a season id of "all" also
        // opens the shop filter.
        onFifthAction(seasonCategory.id)
    }

    companion object
}
