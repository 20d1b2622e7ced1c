/*
 * Shows recommended and followed stores in a two-column grid, loading them page by page from
 * CategoryTabViewModel. A pull to refresh, and also the first creation of the view, stores a new
 * CardFormatter.generateSeed() value in currentPage and requests page 1. Scrolling to the end
 * requests the next page when the last recommended state reports hasMore. The two observed states
 * feed StoreListAdapter: page 1 replaces a list and later pages are appended to it. loadPage sets
 * isLoading and the recommended observer clears it, so the scroll listener waits for the current
 * request to finish.
 */
package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivaro.utils.viewBindingFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.activity.NewCommunityUserActivity
import net.dorsara.brivaro.ui.adapter.StoreListAdapter
import net.dorsara.brivaro.util.ItemCallback
import unnamed.CardFormatter
import unnamed.CategoryTabViewModel
import unnamed.FragmentCategoryTabBinding
import unnamed.StoreInfo
import unnamed.isAtEnd

class CategoryTabFragment2 : BaseScreenFragment(R.layout.fragment_category_tab),
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Not a page index: it holds the value from CardFormatter.generateSeed(), drawn again on each
     * refresh and passed with every page request, so later pages are requested with the same value
     * as page 1.
     */
    private var currentPage: Int = 0
    /**
     * onScrolled fires many times while the list is at its end, so this flag stops it from asking
     * for the same next page again before recommendedState answers.
     */
    private var isLoading: Boolean = false

    private val viewBinding by viewBindingFragment(FragmentCategoryTabBinding::bind)

    override fun getContainerView(): View = viewBinding.fragmentProgressBar

    // region ViewModel

    override val viewModel by viewModels<CategoryTabViewModel>()

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.recommendedState.observe(viewLifecycleOwner) {
            // Show the custom message if there is one
            val customMessage = it.message
            with(viewBinding.messageTextView) {
                if (!customMessage.isNullOrEmpty()) {
                    text = customMessage
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }

            // Update adapter recommended list
            if (it.page == 1) {
                // A page 1 state replaces the list, so a refresh drops the old rows; later pages
                // are appended, e.g. 10 stores on page 1 plus 10 on page 2 gives 20 rows.
                adapter.recommendedList = it.recommendedStores
            } else {
                adapter.recommendedList = adapter.recommendedList + it.recommendedStores
            }

            // Clearing the flag here allows the scroll listener to ask for the next page.
            isLoading = false
        }
        viewModel.categoryState.observe(viewLifecycleOwner) {
            // Whether the adapter shows its header is decided by the category state, and is set
            // again on every emission.
            adapter.setShowHeader(it.showHeader)
            if (it.page == 1) {
                // Update adapter following list
                adapter.followingList = it.followingStores
            } else {
                adapter.followingList = adapter.followingList + it.followingStores
            }
        }
    }

    private fun loadPage(pageNo: Int) {
        isLoading = true
        viewModel.run {
            loadCategoryPage(pageNo, currentPage)
            // The refresh spinner is stopped as soon as the request is issued, not when the data
            // arrives.
            viewBinding.swipeRefreshLayout.isRefreshing = false
        }
    }

    // endregion

    // region Views / Adapter

    private val storeListener: ItemCallback<StoreInfo> = object : ItemCallback<StoreInfo> {
        override fun onItemClick(discoveryStore: StoreInfo) {
            // Open selected store page
            startActivity(
                NewCommunityUserActivity.createIntent(
                    context = activity!!,
                    userId = discoveryStore.userId
                )
            )
        }
    }

    // Handle load more view
    private val loadMoreListener: ItemCallback<Any> = object : ItemCallback<Any> {
        // The load button asks for the page after the one held in categoryState, through
        // loadRecommendedPage; nothing is requested before the first category state exists.
        override fun onRefresh2() {
            viewModel.run {
                val pageNo: Int? = categoryState.value?.page
                if (pageNo != null) loadRecommendedPage(pageNo + 1, currentPage)
            }
        }
    }

    // Adapter for all different types of store lists on this fragment
    private val adapter = StoreListAdapter(
        visitClickListener = storeListener,
        loadButtonClickListener = loadMoreListener
    )

    private fun setupRefresh() {
        viewBinding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        // Setup pull to refresh
        setupRefresh()

        // Setup RecyclerView
        setupRecyclerView()
    }

    override fun onRefresh() {
        // Refresh current content
        currentPage = CardFormatter.generateSeed()
        // Page 1 makes both observers replace their lists instead of appending.
        loadPage(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first load takes the same path as pull to refresh, so each new view starts with a
        // fresh seed and page 1.
        onRefresh()
    }

    private fun setupRecyclerView() {
        with(viewBinding.recyclerView) {
            setHasFixedSize(true)
            adapter = this@CategoryTabFragment2.adapter

            // Two spans give a two-column grid; the layout manager is built by the adapter from
            // this count.
            val spanCount = 2

            layoutManager = this@CategoryTabFragment2.adapter.createGridLayoutManager(context, spanCount)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    viewModel.run {
                        // Returns from onScrolled until the first recommended state exists, so no
                        // paging happens before page 1 has arrived.
                        val pageNo: Int = recommendedState.value?.page ?: return
                        // Example: the last state has page 3 and hasMore true, the list is at its
                        // end and nothing is loading, so loadPage(4) runs.
                        if (isAtEnd() && recommendedState.value?.hasMore == true && !isLoading) {
                            loadPage(pageNo + 1)
                        }
                    }
                }
            })
        }
    }

    // endregion

    // region Factory

    companion object Factory {
        private val TAG = CategoryTabFragment2::class.java.simpleName

        @JvmStatic
        fun newInstance(): CategoryTabFragment2 = CategoryTabFragment2()
    }

    // endregion
}
