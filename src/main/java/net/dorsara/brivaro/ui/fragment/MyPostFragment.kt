/*
 * Shows a two-column staggered grid of community posts for the user id passed in the fragment
 * arguments, paging them through FeedViewModel as the list scrolls. When that id is the signed-in
 * account, a filter panel switches between published, draft, unverified and rejected posts; for
 * any other id it loads that user's posts and hides the panel. loadPage asks the view model for a
 * page, and the feed observer either replaces the adapter list (page 1) or appends to it. The
 * loadingMore flag, shared by the scroll listener, the observer and the error callback, keeps a
 * second next-page request from starting while one is still pending.
 */
package net.dorsara.brivaro.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brivaro.utils.viewBindingFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.application.Constants
import net.dorsara.brivaro.databinding.FragmentMyPostBinding
import net.dorsara.brivaro.ui.activity.CommunityPostDetailActivity
import net.dorsara.brivaro.ui.activity.SocialLoginActivity
import net.dorsara.brivaro.ui.adapter.PostTypeAdapter
import net.dorsara.brivaro.ui.component.PostType
import net.dorsara.brivaro.ui.extra
import net.dorsara.brivaro.util.DisplayUtils
import unnamed.ApiError
import unnamed.AppState
import unnamed.CommunityPostItem
import unnamed.ErrorDialogAction
import unnamed.FeedViewModel
import unnamed.isAtEnd
import unnamed.matchesCurrentAccount

class MyPostFragment : RefreshableFragment(R.layout.fragment_my_post) {

    companion object {

        /**
         * Stores the id under the same key that the userId delegate reads back.
         */
        fun newInstance(userId: String): MyPostFragment {
            val bundle = Bundle().apply {
                putString("EXTRA_USER_ID", userId)
            }
            val fragment = MyPostFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * An empty string is used when the argument is missing.
     */
    private val userId by extra("EXTRA_USER_ID", "")

    /**
     * Lazy, so filterToggleListener, declared further down, has been set by the time it is first
     * read. The width is worked out for two spans to match the grid's two columns.
     */
    private val adapter by lazy {
        val columnWidth = DisplayUtils.computeColumnWidthForSpan(
            activity,
            2
        )
        PostTypeAdapter(columnWidth, filterToggleListener)
    }

    var postDetailLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Starts true, so scrolling cannot request more pages until the first feed result has arrived
     * and cleared it.
     */
    private var loadingMore = true

    private val viewBinding: FragmentMyPostBinding by viewBindingFragment(FragmentMyPostBinding::bind)

    override fun getListLayoutRes() = R.string.myPostFragment_tab_title

    //region Filter
    private var currentTab: PostType = PostType.PublishedType

    private val filterToggleListener = View.OnClickListener { view ->
        onFilterToggle(view)
    }

    private fun onFilterToggle(view: View) {
        when {
            // A tap on the filter button toggles the panel between open and closed.
            viewBinding.filterPanel.isVisible -> hideFilterPanel()
            else -> showFilterPanel()
        }
    }

    private val tabClickListener = View.OnClickListener { value: View ->
        onTabClicked(view = value)
    }

    private fun onTabClicked(view: View) {
        // Only the four filter buttons get a PostType tag in setupTabs; any other view is ignored.
        val postType = view.tag as? PostType
        postType?.let {
            selectTab(it)
            // selectTab has already reloaded page 1 for the new tab by this point, and the adapter
            // is then told which type it is showing.
            adapter.setPostType(currentTab)
        }
    }

    private fun onFilterTouch(view: View, event: MotionEvent): Boolean {
        return when (event.action) {
            // A touch-down anywhere on the open panel closes it and consumes the event; every
            // other action is passed on.
            MotionEvent.ACTION_DOWN -> {
                hideFilterPanel()
                true
            }
            else -> false
        }
    }

    private fun selectTab(tab: PostType) {
        // Must be set before updateTabUi, because the onRefresh inside it reads currentTab to
        // choose which posts to load.
        currentTab = tab
        updateTabUi()
        hideFilterPanel()
    }

    private fun updateTabUi() {
        onRefresh()
        // Checks exactly the one button that matches currentTab and unchecks the other three.
        viewBinding.layoutFilter?.let { binding ->
            binding.tvFilterTitle.text = currentTab.getDialogTitle()
            binding.btnPublished.isChecked = currentTab == PostType.PublishedType
            binding.btnDraft.isChecked = currentTab == PostType.DraftsType
            binding.btnUnverified.isChecked = currentTab == PostType.UnverifiedType
            binding.btnRejected.isChecked = currentTab == PostType.RejectedType
        }
    }

    private fun showFilterPanel() {
        // Opening the panel also scrolls the list back to the top.
        onReload()
        viewBinding.filterPanel.isVisible = true
    }

    private fun hideFilterPanel() {
        viewBinding.filterPanel.isVisible = false
    }

    private fun setupTabs() {
        // For other users the panel stays hidden and no listeners are attached, so no tab can be
        // picked.
        if (!userId.matchesCurrentAccount()) {
            viewBinding.filterPanel.isVisible = false
            return
        }

        viewBinding.filterPanel.setOnTouchListener { v, event ->
            onFilterTouch(v, event)
        }

        viewBinding.layoutFilter.apply {
            btnFilter.setOnClickListener(filterToggleListener)

            // Matches the initial PublishedType value of currentTab.
            btnPublished.isChecked = true
            btnPublished.tag = PostType.PublishedType
            btnPublished.setOnClickListener(tabClickListener)

            btnDraft.tag = PostType.DraftsType
            btnDraft.setOnClickListener(tabClickListener)

            btnUnverified.tag = PostType.UnverifiedType
            btnUnverified.setOnClickListener(tabClickListener)

            btnRejected.tag = PostType.RejectedType
            btnRejected.setOnClickListener(tabClickListener)
        }
    }
    //endregion

    private fun updateEmptyState() {
        // Sets the image, title and message that the adapter shows in the "No Data" placeholder
        // row. The text depends on the selected tab for the signed-in user, and one shared set is
        // used for everyone else.
        when {
            userId.matchesCurrentAccount() -> {
                when (currentTab) {
                    is PostType.PublishedType -> {
                        adapter.setPosition(R.drawable.ic_my_post_published)
                        adapter.setTitle(getString(R.string.no_data_title_of_published_post))
                        adapter.setMessage(getString(R.string.no_data_msg_of_published_post))
                    }
                    is PostType.DraftsType -> {
                        adapter.setPosition(R.drawable.ic_my_post_draft)
                        adapter.setTitle(getString(R.string.no_data_title_of_draft_post))
                        adapter.setMessage(getString(R.string.no_data_msg_of_draft_post))
                    }
                    is PostType.UnverifiedType -> {
                        adapter.setPosition(R.drawable.ic_my_post_unverified)
                        adapter.setTitle(getString(R.string.no_data_title_of_unverified_post))
                        adapter.setMessage(getString(R.string.no_data_msg_of_unverified_post))
                    }
                    is PostType.RejectedType -> {
                        adapter.setPosition(R.drawable.ic_my_post_rejected)
                        adapter.setTitle(getString(R.string.no_data_title_of_rejected_post))
                        adapter.setMessage(getString(R.string.no_data_msg_of_rejected_post))
                    }
                }
            }
            else -> {
                adapter.setPosition(R.drawable.ic_my_post_other)
                adapter.setTitle(getString(R.string.no_data_title_of_other_user_post))
                adapter.setMessage(getString(R.string.no_data_msg_of_other_user_post))
            }
        }
    }

    override fun onReload() {
        viewBinding.recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Page numbers start at 1, and the value is sent to the view model as offset. Only later pages
     * turn on the loading indicator here; page 1 comes from refresh, tab changes or showing the
     * fragment again.
     */
    fun loadPage(nPage: Int) {
        if (nPage != 1) {
            setLoading(true)
        }
        when {
            // Own posts are loaded by type, and drafts also pass location "updated". Other users'
            // posts are loaded by user id, whatever tab is selected.
            userId.matchesCurrentAccount() -> when (currentTab) {
                is PostType.PublishedType -> viewModel.loadPostsOfType(
                    postType = PostType.PublishedType,
                    offset = nPage
                )
                is PostType.DraftsType -> viewModel.loadPostsOfType(
                    postType = PostType.DraftsType,
                    offset = nPage,
                    location = "updated"
                )
                is PostType.UnverifiedType -> viewModel.loadPostsOfType(
                    postType = PostType.UnverifiedType,
                    offset = nPage
                )
                is PostType.RejectedType -> viewModel.loadPostsOfType(
                    postType = PostType.RejectedType,
                    offset = nPage
                )
            }
            else -> viewModel.loadUserPosts(userId = userId, offset = nPage)
        }
    }

    override fun onViewReady(savedInstanceState: Bundle?) {
        // The detail screen is opened through postDetailLauncher, so nothing happens while it is
        // null or the fragment has no context.
        adapter.setItemClickListener { item ->
            context?.let { ctx ->
                postDetailLauncher?.launch(
                    CommunityPostDetailActivity.createIntent(
                        fromActivity = ctx,
                        isAuthenticated = false,
                        postId = item.id,
                        postType = currentTab
                    )
                )
            }
        }
        // Signed-in users trigger viewModel.loadPost with the post id and like count; signed-out
        // users are sent to the social login screen instead.
        adapter.setLikeClickListener { postId, likes ->
            if (AppState.isLoggedIn()) {
                viewModel.loadPost(postId = postId, offset = likes)
            } else {
                context?.let { ctx ->
                    ctx.startActivity(SocialLoginActivity.createIntent(ctx, false))
                }
            }
        }
        val listener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val value = viewModel.feed.value ?: return

                // Example: with page 2 loaded, hasMore true and no request pending, reaching the
                // end sets loadingMore and asks for page 3, and any further scroll events are
                // ignored until the observer or the error callback clears the flag.
                if (recyclerView.isAtEnd() && value.hasMore && !loadingMore) {
                    loadingMore = true
                    val nextPage = value.page + 1
                    loadPage(nextPage)
                }
            }
        }
        viewBinding.recyclerView.apply {
            adapter = this@MyPostFragment.adapter
            layoutManager = StaggeredGridLayoutManager(
                2,
                StaggeredGridLayoutManager.VERTICAL
            )
            setHasFixedSize(true)
            addOnScrollListener(listener)
        }

        viewBinding.swipeRefreshLayout.apply {
            setOnRefreshListener {
                onSwipeRefresh()
            }
        }

        setupTabs()
    }

    private fun onSwipeRefresh() {
        onRefresh()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Reloads page 1 only when the fragment becomes visible again and the current tab equals
        // Constants.myPostPanel.
        if (!hidden && currentTab == Constants.myPostPanel) {
            onRefresh()
        }
    }

    override fun onRefresh() {
        loadPage(1)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.feed.observe(
            this,
            Observer { feedPage ->
                loadingMore = false
                viewBinding.swipeRefreshLayout.isRefreshing = false
                if (feedPage != null) {
                    when (feedPage.page == 1) {
                        true -> {
                            val list = mutableListOf<CommunityPostItem>().apply {
                                // On the signed-in user's own list, a blank item is placed first,
                                // ahead of any posts.
                                if (userId == AppState.currentAccount()?.id) {
                                    add(CommunityPostItem())
                                }
                                // An empty first page gets one more blank item, which acts as the
                                // "No Data" row, and its text is set for the current tab. For
                                // example, the user's own empty list becomes two blank items,
                                // while another user's first page of three posts stays as three
                                // items.
                                if (feedPage.items.count() == 0) {
                                    add(CommunityPostItem()) // For "No Data"
                                    updateEmptyState()
                                }
                            } + feedPage.items
                            adapter.setCommPostList(list)
                            // A fresh first page scrolls the grid back to the top.
                            onReload()
                        }
                        else -> {
                            val currList = adapter.getCommPostList()
                            // Later pages are added after the items already in the adapter,
                            // without removing duplicates.
                            val newList = currList + feedPage.items
                            adapter.setCommPostList(newList)
                        }
                    }
                }
            })
    }

    override val viewModel: FeedViewModel by viewModels()

    override fun getContainerView(): View {
        return viewBinding.progressbar
    }

    /**
     * After an API error, the paging flag and the refresh spinner are reset so that scrolling or
     * pulling down can try again.
     */
    override fun onActionInvoked(ae: ApiError?, action: ErrorDialogAction?) {
        super.onActionInvoked(ae, action)
        loadingMore = false
        viewBinding.swipeRefreshLayout.isRefreshing = false
    }
}
