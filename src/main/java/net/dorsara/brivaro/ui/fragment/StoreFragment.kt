/*
 * Shows a store's products in a two-column list with paging, sorting, pull-to-refresh, likes and
 * detail or AR launches. onViewCreated reads the store from the arguments and passes it to
 * setStoreProfile, which switches the empty placeholder and hands the store to the adapter.
 * loadPage combines that store's id with the sort view's current command and asks the view model
 * for one page. The items observer replaces the list for page 1 and appends later pages, and it
 * clears the loading flag that stops the scroll listener from asking for the same next page twice.
 * Pause, resume and hidden changes suspend the adapter and stop or start its countdowns.
 */
package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.brivaro.utils.viewBindingFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.FragmentNewStoreBinding
import net.dorsara.brivaro.ui.argument
import net.dorsara.brivaro.ui.activity.ItemDetailActivity
import net.dorsara.brivaro.ui.activity.SocialLoginActivity
import net.dorsara.brivaro.ui.activity.SubscriptionBrandWebViewActivity
import net.dorsara.brivaro.ui.adapter.StoreItemsAdapter
import net.dorsara.brivaro.ui.component.DataCallback
import net.dorsara.brivaro.util.ArNavigator
import net.dorsara.brivaro.util.GuideLauncher
import unnamed.Analytics2
import unnamed.ApiError
import unnamed.CardRepository
import unnamed.ErrorDialog
import unnamed.ItemQueryCommand
import unnamed.LifecycleListener
import unnamed.PermissionRequester
import unnamed.Product
import unnamed.ProductPage
import unnamed.RecyclerViewUtils
import unnamed.SearchApi
import unnamed.SortOrder
import unnamed.Store
import unnamed.StoreViewModel

class StoreFragment : RefreshableFragment(R.layout.fragment_new_store), DataCallback {

    /**
     * Read from the "EXTRA_USER_NAME" argument, defaulting to "", and used both for code clicks
     * and for choosing the tab title.
     */
    val userName: String by argument("EXTRA_USER_NAME", "")

    private val viewBinding by viewBindingFragment { FragmentNewStoreBinding.bind(it) }

    override val viewModel: StoreViewModel by viewModels()

    private val itemListener = object : StoreItemsAdapter.StoreItemsListener {

        override fun onItemClick(storeItem: Product, position: Int) {
            // Uses the first image URL, or null when the list is null or empty.
            val photoUrl = if (storeItem.imageUrls()?.isNotEmpty() == true) {
                storeItem.imageUrls()!![0]
            } else {
                null
            }

            startActivity(
                ItemDetailActivity.INTENTS.createWithStyleProfile(
                    activity,
                    false,
                    storeItem,
                    storeProfile!!.id(),
                    true,
                    photoUrl,
                    false
                )
            )
        }

        override fun onLikeClick(storeItem: Product, position: Int) {
            // A signed-out user is sent to the login screen and the method returns before tracking
            // or toggling, so no like is sent.
            if (!CardRepository.isLoggedIn) {
                context?.let {
                    val intent = SocialLoginActivity.createIntent(it, false)
                    it.startActivity(intent)
                }
              return
            } else {
                Analytics2.trackStoreItem(storeItem)
            }

            // Passes the current liked state and the list position so the view model can invert
            // the like for that row.
            viewModel.toggleLike(storeProfile!!.id(), position, storeItem.id, storeItem.isLiked)
        }

        override fun onItemLongClick(storeItem: Product, position: Int) {
            super.onItemLongClick(storeItem, position)
        }

        override fun onCodeClick(code: String) {
            // Nothing happens if the fragment has no context; otherwise a signed-out user gets the
            // login screen instead of the subscription web view.
            context?.let { c ->
                if (!CardRepository.isLoggedIn) {
                    val intent = SocialLoginActivity.createIntent(c, false)
                    c.startActivity(intent)
                } else {
                    val intent = SubscriptionBrandWebViewActivity.createIntent(
                        c, false, userName, code
                    )
                    c.startActivity(intent)
                }
            }
        }

        override fun onARItemClick(storeItem: Product, position: Int) {
            activity?.let {
                // reset is true, so the AR listener is kept as pendingListener before the camera
                // permission request runs.
                openDetail(
                    ArNavigator.openArForItem(
                        it, storeProfile!!.id(), storeItem.id
                    ),
                    true
                )
            }
        }
    }

    /**
     * Starts true so the scroll listener requests no extra page until the first result or error
     * clears it.
     */
    private var loading = true

    private val adapter = StoreItemsAdapter(itemListener, showEmptyPlaceholder = true)

    /**
     * Camera permission requester bound to this fragment; openDetail sends every request through
     * it.
     */
    private val launcher =
        PermissionRequester.PermissionPresets.forCamera(this)

    private fun getBinding(): FragmentNewStoreBinding {
        return viewBinding
    }

    private fun loadPage(page: Int) {
        // Without a store nothing is loaded, not even page 1.
        val sk = storeProfile?.id() ?: return
        val itemSortCommand = getBinding().itemSortView.itemSortCommand
        // Newest and Hottest always sort descending, Price uses its own order, and any other
        // command, null included, falls back to the view model's default sort.
        when (itemSortCommand) {
            ItemQueryCommand.Newest -> {
                viewModel.loadItems(
                    sk, SearchApi.SortBy.SORT_BY_NEW, SortOrder.DESC, page
                )
            }
            ItemQueryCommand.Hottest -> {
                viewModel.loadItems(
                    sk, SearchApi.SortBy.SORT_BY_HOT, SortOrder.DESC, page
                )
            }
            is ItemQueryCommand.Price -> {
                viewModel.loadItems(
                    sk,
                    SearchApi.SortBy.SORT_BY_PRICE,
                    itemSortCommand.order(),
                    page
                )
            }
            else -> {
                viewModel.loadItems(
                    sk, page = page
                )
            }
        }
    }

    private fun setUpItemSort() {
        // Sort changes arrive in onResult, and the sort view gets the child fragment manager
        // through a lambda when it needs one.
        getBinding().itemSortView.onItemQueryCommandChangeListener = this
        getBinding().itemSortView.getFragmentManager = {
            childFragmentManager
        }
    }

    override fun onReload() {
        // Only scrolls back to the top and requests no data.
        getBinding().storeItemRecyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Stays false until the first onResume, which keeps the adapter suspended on that first
     * resume.
     */
    private var resumed = false

    private var pendingListener: LifecycleListener? = null

    // region OPEN DETAIL
    fun openDetail(listener: LifecycleListener, reset: Boolean) {
        // The listener is stored only when reset is true, but the permission request is made
        // either way.
        if (reset)
          this.pendingListener = listener
        launcher.request(activity, listener)
    }

    // endregion

    private var storeProfile: Store? = null

    fun getStoreProfile() = storeProfile

    fun setStoreProfile(value: Store?) {
        storeProfile = value
        // A null store shows the placeholder and leaves the adapter's previous store in place;
        // this needs the binding, so it only works once the view exists.
        if (value == null) {
            getBinding().emptyPlaceholder.visibility = View.VISIBLE
        } else {
            getBinding().emptyPlaceholder.visibility = View.GONE
            adapter.storeProfile = value
        }

    }

    override fun onActionInvoked(error: ApiError?, pendingTask: ErrorDialog?) {
        super.onActionInvoked(error, pendingTask)
        // Clearing loading after an error lets the next scroll to the end try the page again.
        loading = false
        getBinding().swipeRefresh.isRefreshing = false
    }

    override fun getContainerView(): View = getBinding().progressBar

    override fun setupViews(savedInstanceState: Bundle?) {
        val scrollListener: RecyclerView.OnScrollListener =
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val list = viewModel.items().value ?: return
                    // Example: with page 2 shown, hasNext true and no load running, reaching the
                    // end sets loading and requests page 3.
                    if (RecyclerViewUtils.isAtEnd(recyclerView) && list.hasNext
                        && !loading
                    ) {
                        loading = true
                        // load next page
                        loadPage(list.page() + 1)
                    }
                }
            }
        getBinding().storeItemRecyclerView.apply {
            adapter = this@StoreFragment.adapter
            addOnScrollListener(scrollListener)
            // The two-column layout manager is set only when a context is available.
            this@StoreFragment.context?.let {
                layoutManager = this@StoreFragment.adapter.createLayoutManager(it, 2)
            }
        }

        setUpItemSort()
        getBinding().swipeRefresh.setOnRefreshListener {
            this@StoreFragment.onRefresh()
        }

        getBinding().filterButton.setOnClickListener {
            context?.let {
                GuideLauncher.openGuideForCreatingStore(it,false)
            }
        }
    }

    /**
     * Item Sort Command listener: reloads the items when the sort command changes.
     */
    override fun onResult(itemQueryCommand: ItemQueryCommand?) {
        Log.d(logTag, "[onItemQueryChanged] itemQueryCommand = $itemQueryCommand")
        // Refreshing reloads page 1, and loadPage reads the new command from the sort view.
        onRefresh()
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        adapter.setSuspended(hidden)
        // Countdowns stop while hidden and restart on the current list when shown again.
        if (hidden) {
            adapter.stopCountdowns(getBinding().storeItemRecyclerView)
        } else {
            adapter.startCountdowns(getBinding().storeItemRecyclerView)
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing always suspends and stops countdowns, whatever the hidden state.
        adapter.setSuspended(true)
        adapter.stopCountdowns(getBinding().storeItemRecyclerView)
    }

    override fun onRefresh() {
        (this.parentFragment as? UserPageFragment)?.onRefresh()
        // Page 1 makes the observer replace the items instead of appending them.
        loadPage(1)
    }

    override fun onResume() {
        super.onResume()
        // Example: the first resume gives !false = true, so the adapter stays suspended; later
        // resumes unsuspend it unless the fragment is hidden.
        adapter.setSuspended(!resumed || isHidden)
        adapter.startCountdowns(getBinding().storeItemRecyclerView)
        if (!resumed) {
            resumed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val argSp = arguments?.getSerializable("EXTRA_STORE_PROFILE")

        // A missing or non-Store argument becomes null and shows the placeholder; the store is set
        // before super.onViewCreated runs.
        setStoreProfile(argSp as? Store)

        super.onViewCreated(view, savedInstanceState)
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.items().observe(viewLifecycleOwner, Observer<ProductPage?> {
            loading = false
            getBinding().swipeRefresh.isRefreshing = false
            val productsList = it?.products() ?: listOf()
            // Pages numbered 1 or lower replace the list, and higher pages are appended at the
            // bottom.
            if (it!!.page() <= 1) {
                adapter.updateItems(productsList)
            } else {
                adapter.updateItems(productsList, putBottom = true)
            }
        })
    }

    // region FACTORY
    companion object {

        /**
         * Writes both values under the keys that the userName delegate and onViewCreated read
         * back; sk may be null.
         */
        fun newInstance(username: String, sk: Store?): StoreFragment {
            val res = StoreFragment()
            val args = Bundle()
            args.putSerializable("EXTRA_USER_NAME", username)
            args.putSerializable("EXTRA_STORE_PROFILE", sk)
            res.arguments = args
            return res
        }
    }

    override fun getListLayoutRes(): Int {
        val skId = CardRepository.accessTokenProvider()?.store?.id
        // TextUtils.isEmpty also counts a null id as empty, so an account without a store that
        // views its own page gets the no-store title.
        return if (TextUtils.isEmpty(skId) && userName == CardRepository.accessTokenProvider()?.code
        ) {
            R.string.tab_no_store
        } else {
            R.string.tab_store
        }
    }
    // endregion

}
