/*
 * Shows community posts in a two-column staggered grid, loads further pages as the user scrolls to
 * the end, and reloads the list on swipe-to-refresh. Subclasses choose the feed by implementing
 * loadPage and refreshPosts, which ask CommunityViewModel for data. Results come back through two
 * observers: loadedPosts appends to the adapter's list and refreshedPosts replaces it. page,
 * loading and hasNextPage are shared paging state. Only those observers and onError update them
 * after setup. The observers use the lateinit adapter created in setupViews, so setupViews must
 * run before either LiveData delivers.
 */
package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brivaro.utils.viewBindingFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.CommunityChildFragmentBinding
import net.dorsara.brivaro.ui.activity.CommunityPostDetailActivity
import net.dorsara.brivaro.ui.activity.NewCommunityUserActivity
import net.dorsara.brivaro.ui.activity.SocialLoginActivity
import net.dorsara.brivaro.ui.adapter.CommunityPostAdapter2
import net.dorsara.brivaro.util.DisplayUtils
import unnamed.RecyclerViewUtils
import unnamed.AppState
import unnamed.ApiError
import unnamed.ErrorDialog
import unnamed.CommunityViewModel

/**
 * abstract posts fragment
 * @property mCommunityPostsItemsAdapter post adapter
 * @property page current page
 * @property loading loading state
 * @property hasNextPage has next page flag
 * @property viewModel CommunityViewModel
 * @property viewBinding View binding
 */
abstract class CommunityChildFragment :
    RefreshableFragment(R.layout.community_child_fragment) {

    companion object {
        /**
         * Inside the companion, this refers to the companion object, so the name ends in
         * $Companion rather than naming the fragment class.
         */
        private val TAG = this::class.java.name
    }

    override val viewModel: CommunityViewModel by viewModels()
    private val viewBinding by viewBindingFragment(CommunityChildFragmentBinding::bind)

    override fun getChildViews() = listOf<View>()
    override fun getContainerView(): View {
        return viewBinding.container
    }

    private lateinit var mCommunityPostsItemsAdapter: CommunityPostAdapter2

    /**
     * Holds the last page number reported by the view model and starts at 1. The scroll listener
     * asks for page + 1, so after page 3 arrives the next request is for page 4.
     */
    protected var page = 1

    @JvmField
    protected var loading = false

    /**
     * Starts false, so scrolling requests nothing until a response reports that more pages exist.
     */
    protected var hasNextPage = false


    override fun setupViews(savedInstanceState: Bundle?) {
        val spans = 2
        // One column width is computed for the two spans and given to the adapter; the same spans
        // value sizes the layout manager below.
        val gridColumnWidth = DisplayUtils.computeColumnWidthForSpan(activity, spans)

        mCommunityPostsItemsAdapter = CommunityPostAdapter2(gridColumnWidth).apply {
            setItemClickListener { communityPostItem ->
                Log.e(getLogTag(), "click post item")
                activity?.let {
                    val intent = CommunityPostDetailActivity.IntentFactory.createIntent(
                        it,
                        false,
                        communityPostItem.postId
                    )
                    startActivity(intent)
                }
            }

            setHeadClickListener { user ->
                // head clicked
                context?.let {
                    startActivity(NewCommunityUserActivity.createIntent(it, user))
                }
            }

            // A like is sent only for a logged-in user; otherwise the login screen opens and
            // nothing is sent.
            setLikeClickListener { postId, isLike ->
                if (AppState.isLoggedIn()) {
                    viewModel.likePost(postId, isLike)
                } else {
                    startActivity(SocialLoginActivity.createIntent(activity, false))
                }
            }
        }

        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val isAtEnd = RecyclerViewUtils.isAtEnd(viewBinding.idRcCommunityPosts)
                // Setting loading before the request keeps later scroll events from asking for the
                // same next page again; it is cleared when loadedPosts or refreshedPosts
                // delivers, or when a request fails.
                if (isAtEnd && hasNextPage && !loading) {
                    loading = true
                    loadPage(page + 1)
                }
            }
        }

        viewBinding.idRcCommunityPosts.apply {
            adapter = mCommunityPostsItemsAdapter
            layoutManager = StaggeredGridLayoutManager(
                spans,
                StaggeredGridLayoutManager.VERTICAL
            )
            setHasFixedSize(true)
            addOnScrollListener(scrollListener)
        }

        // Pulling to refresh is delegated to the subclass, whose reload result arrives through
        // refreshedPosts.
        viewBinding.swipeRefresh.setOnRefreshListener { this.refreshPosts() }

        // The first request uses the initial page value of 1.
        loadPage(page)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.loadedPosts.observe(viewLifecycleOwner) {
            if (it != null) {
                // Appends rather than replaces, so 20 shown posts plus a 20-post response gives
                // 40. page then takes the response's own page number instead of being incremented
                // here.
                mCommunityPostsItemsAdapter.commPostList = mCommunityPostsItemsAdapter.commPostList + it.posts
                hasNextPage = it.hasNextPage
                page = it.page
                loading = false
                // The empty message depends on the combined list, so an empty later page does not
                // show it while earlier posts remain.
                val onEmpty = if (mCommunityPostsItemsAdapter.commPostList.isNotEmpty()) {
                    View.GONE
                } else View.VISIBLE
                viewBinding.emptyText.visibility = onEmpty
            }
        }

        viewModel.refreshedPosts.observe(viewLifecycleOwner) {
            if (it != null) {
                // A refresh discards all earlier pages and restarts paging from the page the
                // response reports.
                mCommunityPostsItemsAdapter.commPostList = it.posts
                hasNextPage = it.hasNextPage
                page = it.page
                loading = false
                viewBinding.swipeRefresh.isRefreshing = false
                viewBinding.emptyText.visibility = if (it.posts.isNotEmpty()) View.GONE else View.VISIBLE
                // Jumps back to the top because the old scroll position no longer matches the
                // replaced list.
                viewBinding.idRcCommunityPosts.smoothScrollToPosition(0)
            }
        }
    }

    abstract fun loadPage(nPage: Int)
    abstract fun refreshPosts()

    /**
     * Stops the refresh spinner and clears loading so a later scroll can request again. page is
     * unchanged, so that request asks for the same page number.
     */
    override fun onError(error: ApiError?, pendingTask: ErrorDialog?) {
        super.onError(error, pendingTask)
        viewBinding.swipeRefresh.isRefreshing = false
        loading = false
    }
}
