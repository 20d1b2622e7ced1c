/*
 * Shows a store's latest posts and items as a paginated two-column staggered grid, with
 * pull-to-refresh and an empty state, and opens a detail screen when an entry is tapped. Pages are
 * requested through the view model, and results come back through the storeList observer: page 1
 * or lower replaces the adapter data, and later pages are appended. The loadingMore flag is shared
 * by the scroll listener, the observer and onActionInvoked. It starts true, so scrolling cannot
 * request a page until the first result or error has cleared it. Refresh reloads page 1 unless
 * storeId is empty.
 */
package net.dorsara.brivaro.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brivaro.utils.viewBindingFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.activity.CommunityPostDetailActivity
import net.dorsara.brivaro.ui.activity.ItemDetailActivity
import net.dorsara.brivaro.ui.adapter.LatestItemsAdapter
import net.dorsara.brivaro.ui.extra
import net.dorsara.brivaro.util.DisplayUtils
import unnamed.ApiError
import unnamed.ErrorDialog
import unnamed.FragmentMyLatestDataListBinding
import unnamed.RecyclerViewUtils
import unnamed.StoreListViewModel
import unnamed.User
import unnamed.matchesCurrentAccount

class MyLatestDataFragment : RefreshableFragment(R.layout.fragment_my_latest_data_list), View.OnClickListener {

    /**
     * Only taps on posts go through this launcher. While it is null, tapping a post opens nothing.
     */
    var detailLauncher: ActivityResultLauncher<Intent>? = null
    private val viewBindingDelegate = viewBindingFragment { FragmentMyLatestDataListBinding.bind(it) }
    private val binding by viewBindingDelegate
    override val viewModel: StoreListViewModel by viewModels()

    /**
     * Blocks repeated page requests while one is in flight. It is cleared by each storeList result
     * and by onActionInvoked.
     */
    private var loadingMore = true
    /**
     * The column width is computed for 2 spans, which matches the span count of the
     * StaggeredGridLayoutManager set in initRecycler. This fragment is the adapter's click
     * listener.
     */
    private val adapter: LatestItemsAdapter by lazy {
        LatestItemsAdapter(DisplayUtils.computeColumnWidthForSpan(activity, 2), this)
    }

    /**
     * Read under the same key that newInstance stores the user under. bindEmptyState and
     * initRecycler depend on its id.
     */
    private val user by extra<User>(EXTRA_USER, User())
    /**
     * newInstance may store a null store id here. onRefresh treats an empty value as nothing to
     * load.
     */
    private val storeId by extra(EXTRA_STORE_ID, "")

    companion object {
        private const val EXTRA_USER = "EXTRA_USER"
        private const val EXTRA_STORE_ID = "EXTRA_STORE_ID"

        fun newInstance(user: User, storeId: String?): MyLatestDataFragment {
            val fragment = MyLatestDataFragment()
            val args = Bundle()
            args.putSerializable(EXTRA_USER, user)
            args.putString(EXTRA_STORE_ID, storeId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Pages are 1-based. Refresh asks for page 1, and the scroll listener asks for the last loaded
     * page plus one.
     */
    private fun loadPage(nPage: Int){
        viewModel.loadProducts(storeId, nPage)
    }

    /**
     * After the base handling, this clears the paging flag and the refresh spinner, so a later
     * scroll or refresh can request a page again.
     */
    override fun onActionInvoked(error: ApiError?, pendingTask: ErrorDialog?) {
        super.onActionInvoked(error, pendingTask)
        loadingMore = false
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun getContainerView(): View {
        return binding.progressBar
    }

    /**
     * The copy depends on whether the shown user is the current account. The own account gets the
     * line icon and a message, while other users get the regular icon and an empty message. Each
     * icon is placed above the title text.
     */
    private fun bindEmptyState() {
        with(binding.emptyState) {
            if (matchesCurrentAccount(user.id)) {
                title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    R.drawable.kollectins_line_ic,
                    0,
                    0
                )
                title.text = getString(R.string.no_data_title_of_published_post)
                message.text = getString(R.string.no_data_msg_of_published_post)
            } else {
                title.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    R.drawable.kollectins_regular_ic,
                    0,
                    0
                )
                title.text = getString(R.string.no_data_title_of_other_user_post)
                message.text = ""
            }
        }
    }

    override fun getListLayoutRes(): Int {
        return R.string.my_tab_latest
    }

    override fun initRecycler(savedInstanceState: Bundle?) {

        // With no user id, the grid, the refresh listener and the empty-state copy are never set
        // up.
        if(user.id.isNullOrEmpty()) return

        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // No page has arrived yet, so there is nothing to page from.
                val r = viewModel.storeList.value ?: return
                val rv = binding.communityPostsRecyclerView
                val isAtTheEndOfList= RecyclerViewUtils.isAtEnd(rv)

                // Example: page 2 has loaded, hasMore is true and the list is at its end, so page
                // 3 is requested. Setting the flag stops further onScrolled calls from requesting
                // page 3 again before its result arrives.
                if (isAtTheEndOfList && r.hasMore && !loadingMore) {
                    loadingMore = true
                    loadPage(r.page + 1)
                }
            }
        }

        with(binding.communityPostsRecyclerView) {
            adapter = this@MyLatestDataFragment.adapter
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            setHasFixedSize(true)
            addOnScrollListener(scrollListener)
        }

        // Pull-to-refresh goes through onRefresh, so the empty-storeId check applies here as well.
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }

        bindEmptyState()
    }

    /**
     * The tapped view's tag must be its adapter position as an Int; any other tag is ignored. A
     * "post" entry opens through detailLauncher, an "item" entry is started directly with the
     * user's name and the store id, and any other type does nothing.
     */
    override fun onClick(view: View?) {
        val viewTag = view?.tag ?: return
        val position = viewTag as? Int ?: return
        val ctx = context ?: return
        val item = adapter.data[position]

        when {
            item.type == "post" -> {
                val intent = CommunityPostDetailActivity.factory.createIntent(ctx, false, item.id)
                detailLauncher?.launch(intent)
            }
            item.type == "item" -> {
                val intent = ItemDetailActivity.INTENTS.createIntent(
                    ctx, false, user.name, storeId, item.id, false, false
                )
                ctx.startActivity(intent)
            }
        }
    }

    override fun onRefresh() {
        // With no store id, no request is made. The empty state is shown and the spinner is
        // stopped.
        if (storeId.isEmpty()) {
            binding.emptyState.container.visibility = View.VISIBLE
            binding.swipeRefreshLayout.isRefreshing = false
        } else {
            loadPage(1)
        }
    }

    override fun observeViewModel() {

        super.observeViewModel()

        // Example: page 1 brings 20 entries, which replace the list and scroll it to the top, and
        // page 2 brings 20 more, for 40 in total. A null result only resets the loading flag and
        // the spinner. The empty state is shown only when the combined list is empty.
        viewModel.storeList.observe(viewLifecycleOwner) { r ->
            loadingMore = false
            binding.swipeRefreshLayout.isRefreshing = false
            if (r != null) {
                if (r.page <= 1) {
                    adapter.data = r.items
                    onReload()
                } else {
                    adapter.data = adapter.data + r.items
                }
                binding.emptyState.container.visibility = if (adapter.data.isNotEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    override fun onReload() {
        binding.communityPostsRecyclerView?.smoothScrollToPosition(0)
    }
}
