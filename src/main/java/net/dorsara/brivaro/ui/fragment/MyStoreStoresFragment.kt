/*
 * Shows the user's store sales in a swipe-to-refresh list fed by OrderListViewModel. Refreshing,
 * including once when the view is created, calls viewModel.refresh, and each emission from
 * getOrders replaces the adapter's data in full. Tapping an item passes its order id to
 * viewModel.loadOrderDetail. Loading state is shown with the host MainActivity's progress dialog.
 */
package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivaro.utils.viewBindingFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.FragmentMyStoreStoresBinding
import net.dorsara.brivaro.ui.activity.MainActivity
import net.dorsara.brivaro.ui.adapter.OrderDetailAdapter2
import net.dorsara.brivaro.util.ItemCallback
import unnamed.OrderListViewModel

/**
 * Fragment to show the user's store sales.
 */

class MyStoreStoresFragment :
    BaseScreenFragment(R.layout.fragment_my_store_stores),
    SwipeRefreshLayout.OnRefreshListener {

    companion object MyStoreStoresFragmentFactory {
        fun create() = MyStoreStoresFragment()
    }

    private val binding by viewBindingFragment(FragmentMyStoreStoresBinding::bind)
    override val viewModel: OrderListViewModel by viewModels()

    override fun getScreenName(): String = getString(R.string.navigationDrawerItem_myStoreSales)

    /**
     * A tap forwards the order id to the view model; this fragment opens no screen for it.
     */
    private val storeClickListener = object : ItemCallback<String> {
        override fun onItemClick(orderId: String) {
            viewModel.loadOrderDetail(orderId)
        }
    }

    private val storesAdapter = OrderDetailAdapter2(storeClickListener)

    override fun setupViews(savedInstanceState: Bundle?) {
        showToolbarInset()
        with(binding) {
            // Setup swipe-to-refresh listener
            swipeRefreshLayout.setOnRefreshListener(this@MyStoreStoresFragment)
            // Setup store list
            recyclerView.adapter = storesAdapter
            // Uses the app's divider drawable when it resolves and falls back to the default
            // vertical divider otherwise; nothing is added when there is no context.
            context?.apply {
                val decoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
                val drawable = getDrawable(R.drawable.divider_item_decoration)
                if (drawable != null) {
                    decoration.setDrawable(drawable)
                }
                recyclerView.addItemDecoration(decoration)
            }
        }
    }

    /**
     * Has an effect only when the host is a MainActivity; any other host shows no loading
     * indicator.
     */
    override fun setLoading(bShow: Boolean) {
        if (bShow) {
            (activity as? MainActivity)?.apply {
                showProgressDialog()
            }
        } else {
            (activity as? MainActivity)?.apply {
                dismissProgressDialog()
            }
        }
    }

    /**
     * The spinner is hidden immediately instead of when the refresh completes.
     */
    override fun onRefresh() {
        viewModel.refresh()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onRefresh()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Each emission replaces the whole list rather than appending to it.
        viewModel.getOrders().observe(viewLifecycleOwner) {
            storesAdapter.data = it
        }
    }
}
