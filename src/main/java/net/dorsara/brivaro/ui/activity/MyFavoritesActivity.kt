/*
 * Lists the user's favorites with pull-to-refresh, opening an item's detail screen on tap and
 * asking the view model to remove it on dismiss. The view model answers through onSuccess. A list
 * replaces the whole contents of favoriteItems, the list handed to the adapter. A FetchResult
 * confirms that one item was removed, and that row is then dropped locally. dismissedFavorites
 * holds rows the user has dismissed until their confirmation arrives, so that the confirmation
 * removes the right row when an item is saved under more than one store.
 */
package net.dorsara.brivaro.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.adapter.FavoriteAdapter
import unnamed.ActivityFavoritesBinding
import unnamed.FavoriteItem
import unnamed.FavoritesViewModel
import unnamed.FetchResult

class MyFavoritesActivity : ViewDelegateActivity(), SwipeRefreshLayout.OnRefreshListener {

    companion object IntentFactory {
        private val TAG: String = this::class.java.simpleName

        fun createIntent(fromActivity: Context, finishCurrent: Boolean): Intent {
            return BaseActivity.intentFactory.createLaunchIntent(
                fromActivity,
                finishCurrent,
                clazz = MyFavoritesActivity::class.java
            )
        }
    }

    override val viewBinding: ActivityFavoritesBinding by viewBindingActivity(
        ActivityFavoritesBinding::inflate
    )

    private val favoriteItems: MutableList<FavoriteItem> = mutableListOf()
    /**
     * An entry is added on dismiss and leaves only when a FetchResult matches it. Clearing
     * favoriteItems on reload does not clear this list.
     */
    private val dismissedFavorites: MutableList<FavoriteItem> = mutableListOf()
    private var adapter: FavoriteAdapter? = null

    /**
     * View models
     */
    override val viewModel: FavoritesViewModel by viewModels()

    private val itemClickListener = object :
        FavoriteAdapter.ItemActionListener {
        override fun onFavoriteSelected(favoriteItem: FavoriteItem, position: Int) {
            val intent = ItemDetailActivity.createIntent(
                applicationContext,
                false,
                favoriteItem.item,
                favoriteItem.storeId
            )
            startActivity(intent)
        }

        override fun onFavoriteDismissed(favoriteItem: FavoriteItem, position: Int) {
            // The row is not taken out of favoriteItems here. That happens only when the matching
            // FetchResult reaches onSuccess.
            dismissedFavorites.add(favoriteItem)
            viewModel.removeFavorite(
                favoriteItem.item.id,
                favoriteItem.storeId
            )
        }
    }

    private fun setupRecyclerView() {
        adapter = FavoriteAdapter(favoriteItems, itemClickListener)

        viewBinding.favoritesRecyclerView.run {
            layoutManager = LinearLayoutManager(applicationContext)
            // The qualified name is needed because a bare adapter inside run would refer to the
            // RecyclerView's own adapter property.
            adapter = this@MyFavoritesActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Pull-to-refresh only while the list is scrolled to the top
                    val linearLayoutManager = viewBinding.favoritesRecyclerView.layoutManager as LinearLayoutManager
                    // For example, refresh is enabled when row 0 is fully visible and disabled
                    // once scrolling makes row 3 the first full row. If no row is fully visible,
                    // the call returns -1 and refresh is disabled too.
                    viewBinding.swipeRefreshLayout.isEnabled =
                        linearLayoutManager.findFirstCompletelyVisibleItemPosition() == 0
                }
            })
        }
    }

    /**
     * Matches on item id. If the same item is saved under two stores, a row the user dismissed is
     * returned before the others.
     */
    private fun findFavoriteItem(itemId: String?): FavoriteItem? {
        val matches = favoriteItems.filter { favoriteItem ->
            favoriteItem.item.id == itemId
        }
        // Suppose item 7 is saved under stores A and B and the user dismissed the B row. matches
        // is then [A, B], and B is returned because it is in dismissedFavorites. With nothing
        // dismissed, A, the first match, is returned. No match gives null, and a null itemId
        // matches only items whose id is null.
        return matches.firstOrNull { it in dismissedFavorites } ?: matches.firstOrNull()
    }

    private fun setupRefresh() {
        viewBinding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    override fun getChildViews(): List<View> {
        return emptyList()
    }

    override fun getDefaultView(): View {
        return viewBinding.layoutProgressBar.fullPageProgressLayout
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupRecyclerView()
        setupRefresh()
        viewModel.loadFavorites()
    }

    override fun onRefresh() {
        viewModel.loadFavorites()
    }

    override fun onSuccess(data: Any?) {
        when (data) {
            is List<*> -> {
                // Clearing first makes each load replace the rows rather than append to them. An
                // empty result leaves only the empty-state layout showing.
                favoriteItems.clear()
                if (!data.isNullOrEmpty()) {
                    viewBinding.emptyStateLayout.visibility = View.GONE
                    favoriteItems.addAll(elements = data as List<FavoriteItem>)
                } else {
                    viewBinding.emptyStateLayout.visibility = View.VISIBLE
                }
                adapter?.notifyDataSetChanged()
                // Only a list result stops the refresh spinner. A removal confirmation leaves it
                // as it is.
                viewBinding.swipeRefreshLayout.isRefreshing = false
            }
            is FetchResult -> {
                val item = findFavoriteItem(data.itemId)
                // A confirmation that matches no current row, for instance one arriving after a
                // reload, is ignored.
                if (item != null) {
                    dismissedFavorites.remove(item)
                    favoriteItems.remove(item)
                    adapter?.notifyDataSetChanged()
                    // The empty state is shown here only when the last row goes. Removing any
                    // other row leaves it hidden.
                    if (favoriteItems.isEmpty()) {
                        viewBinding.emptyStateLayout.visibility = View.VISIBLE
                        refreshViewState()
                    }
                }
            }
        }
    }

    override fun getTitleText(): String {
        val title = getString(R.string.favoritesFragment_tab_title)
        return title.uppercase()
    }
}
