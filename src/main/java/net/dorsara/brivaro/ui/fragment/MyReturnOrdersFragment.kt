/*
 * Lists the user's return orders with paging: swipe-to-refresh and the first view load request
 * page 1, and scrolling to the end of the list requests the next page while more pages remain.
 * Every page request goes through viewModel.select. The observer of viewModel.selection replaces
 * the list for page 1 and appends the items for later pages. The loading flag is set when a
 * request starts and cleared when its result arrives, which stops scroll events from requesting
 * the same page twice.
 */
package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivaro.utils.viewBindingFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.FragmentMyReturnOrdersBinding
import net.dorsara.brivaro.ui.activity.ReturnOrderDetailActivity
import net.dorsara.brivaro.ui.adapter.ReturnOrderAdapter
import net.dorsara.brivaro.util.ItemCallback
import unnamed.ReturnOrderResponse
import unnamed.SelectionViewModel
import unnamed.isAtEnd

class MyReturnOrdersFragment :
    BaseScreenFragment(R.layout.fragment_my_return_orders),
    SwipeRefreshLayout.OnRefreshListener,
    ItemCallback<ReturnOrderResponse> {

    companion object MyReturnOrdersFragmentFactory {
        private val TAG = MyReturnOrdersFragment::class.java.simpleName
        fun create() = MyReturnOrdersFragment()
    }

    private val binding by viewBindingFragment(FragmentMyReturnOrdersBinding::bind)
        override val viewModel: SelectionViewModel by viewModels()

        private var returnOrdersAdapter = ReturnOrderAdapter(this)

    /**
     * Set in loadPage and cleared by the selection observer, so scroll events fired during a
     * request are ignored.
     */
    private var loading = false

    private fun loadPage(pageNumber: Int) {
        loading = true
        viewModel.select(pageNumber)
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        setupRecyclerView()
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    private fun setupRecyclerView() {
        binding.recyclerView?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = returnOrdersAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Uses the most recent selection. For example, when page 2 is loaded and
                    // hasMorePages is true, reaching the end of the list requests page 3, but only
                    // if no request is in flight.
                    viewModel.selection.value?.apply {
                        if (recyclerView.isAtEnd() && hasMorePages()
                            && !loading
                        ) {
                            loadPage(pageNumber + 1)
                        }
                    }
                }
            })
        }
    }

    /**
     * Despite the callback's name, this opens the detail screen for the tapped return order's id.
     */
    override fun onItemChanged(data: ReturnOrderResponse, position: Int) {
        startActivity(ReturnOrderDetailActivity.newIntent(activity, false, data.id))
    }

    override fun getContainerView(): View =
        binding.contentContainer

    /**
     * Always requests page 1 and hides the refresh spinner at once, without waiting for the
     * result.
     */
    override fun onRefresh() {
        loadPage(1)
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first page is requested as soon as the view exists.
        onRefresh()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // A page-1 result replaces the list, and later pages are appended. For example, 10 items
        // from page 1 plus 10 from page 2 leave 20 rows.
        viewModel.selection.observe(viewLifecycleOwner, Observer { selection ->
            if (selection.pageNumber == 1) {
                returnOrdersAdapter.data = selection.items
            } else {
                returnOrdersAdapter.data = returnOrdersAdapter.data + selection.items
            }

            // The empty view shows only when the combined list has no items.
            binding.emptyView.visibility = if (returnOrdersAdapter.data.isEmpty()) View.VISIBLE else View.GONE
            loading = false
        })
    }
}
