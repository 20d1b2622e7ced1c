/*
 * Shows the user's orders in a paged list. Pages are requested through the view model's loadDetail
 * and arrive through its detail LiveData. A refresh requests page 1 and replaces the list.
 * Scrolling to the end requests the next page, and isLoading blocks a second request while one is
 * pending. Tapping an order opens one of two detail activities, chosen by isGbOrder.
 */
package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivaro.utils.viewBindingFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.activity.GBOrderActivity
import net.dorsara.brivaro.ui.activity.OrderDetailsActivity
import net.dorsara.brivaro.ui.adapter.OrderAdapter
import net.dorsara.brivaro.util.ItemCallback
import unnamed.FragmentMyOrdersOrdersBinding
import unnamed.OrderResponse
import unnamed.ProductDetailViewModel
import unnamed.isAtEnd

class MyOrdersFragment :
    BaseScreenFragment(R.layout.fragment_my_orders_orders),
    SwipeRefreshLayout.OnRefreshListener,
    ItemCallback<OrderResponse> {

    /**
     * Set true when a page is requested and false when any page result arrives. In between,
     * scroll-triggered requests are ignored.
     */
    private var isLoading: Boolean = false

    private val viewBinding by viewBindingFragment(FragmentMyOrdersOrdersBinding::bind)

    private val viewModelLazy = viewModels<ProductDetailViewModel>()

    /**
     * Created together with the fragment, not the view, so the same adapter is reattached when the
     * view is recreated.
     */
    private var adapter = OrderAdapter(this)

    override val viewModel: ProductDetailViewModel get() = viewModelLazy.value

    override fun getContainerView(): View =
        viewBinding.container

    override fun initViews(savedInstanceState: Bundle?) {
        setupRecyclerView()
        viewBinding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super, whose onViewCreated has already registered the observers, so the first
        // page's result is received.
        onRefresh()
    }

    override fun onRefresh() {
        requestPage(1)
        // The spinner is cleared as soon as the request is made, not when data arrives.
        viewBinding.swipeRefreshLayout.isRefreshing = false
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.detail.observe(viewLifecycleOwner, { data ->
            // The first page replaces the list, later pages are appended
            if (data.page == 1) {
                adapter.data = data.items
            } else {
                // Example: page 1 with 20 orders, then page 2 with 20, gives a list of 40.
                adapter.data = adapter.data + data.items
            }

            // The empty view is based on the combined list, not on the latest page.
            viewBinding.emptyView.visibility =  if(adapter.data.isEmpty()) View.VISIBLE else View.GONE


            isLoading = false

        })
    }

    private fun requestPage(page: Int) {
        isLoading = true
        viewModel.loadDetail(page)
    }

    private fun setupRecyclerView() {
        viewBinding.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(activity)
            it.adapter = adapter
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val model = viewModel.detail.value
                    model?.let { data ->
                        // Load the next page once the list is scrolled to its end
                        if (recyclerView.isAtEnd() && data.hasNextPage() && !isLoading) {
                            requestPage(data.page + 1)
                        }
                    }
                }
            })
        }
    }

    override fun onItemChildClick(view: View, item: OrderResponse, i: Int) {
        with(item) {
            if (isGbOrder()) {
                // Group-buy orders are started through the context and skipped if it is null.
                // Other orders pass the activity to OrderDetailsActivity.newIntent.
                context?.let { it.startActivity(GBOrderActivity.newIntent(it, false, orderId)) }
            } else startActivity(OrderDetailsActivity.newIntent(activity, false, orderId))
        }
    }

    companion object {
        private val TAG = javaClass.name


        fun newInstance(): MyOrdersFragment = MyOrdersFragment()
    }
}
