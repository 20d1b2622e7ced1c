/*
 * Lets the user pick store items from two three-column grids and hands the picks back to the
 * caller. Both CommunityLinkAdapter instances share one selectedItems set, so a tap in either grid
 * toggles the same selection. The view model's results arrive in onSuccess: StoreItemsData fills
 * the all-items grid, and SearchResult fills the search grid. showProgress swaps which grid is
 * visible. Pressing the toolbar button returns the selected items in the launching intent and
 * finishes.
 */
package net.dorsara.brivaro.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.brivaro.utils.viewBindingActivity
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.ActivityChooseStoreItemsBinding
import net.dorsara.brivaro.databinding.SearchViewBinding
import net.dorsara.brivaro.model.CommunityItem
import net.dorsara.brivaro.model.SearchResult
import net.dorsara.brivaro.model.StoreItemsData
import net.dorsara.brivaro.ui.DebounceQueryTextListener
import net.dorsara.brivaro.ui.adapter.CommunityLinkAdapter
import unnamed.KeywordSearchViewModel

class ChooseStoreItemsActivity : BaseViewModelActivity() {

  companion object {
    fun createIntent(fromActivity: Context, flag: Boolean): Intent {
      return BaseNavigationActivity.createIntent(fromActivity, flag, ChooseStoreItemsActivity::class.java)
    }
  }

  override val viewBinding: ActivityChooseStoreItemsBinding by viewBindingActivity(
    ActivityChooseStoreItemsBinding::inflate)

  override val viewModel: KeywordSearchViewModel by viewModels()

  override fun getDefaultView(): ProgressBar {
      return viewBinding.idProgress
    }
  override fun getChildViews(): List<View> {
      return listOf(viewBinding.rvAllLinkItems)
    }
  override fun getTitleText(): String {
      return ""
    }

  /**
   * Both adapters receive this same set, so a selection made in the search grid is still marked
   * when the all-items grid is shown again. Membership depends on CommunityItem's equals and
   * hashCode.
   */
  private val selectedItems: HashSet<CommunityItem> = hashSetOf()

  private val allItemsAdapter = CommunityLinkAdapter(selectedItems)

  private val searchResultsAdapter = CommunityLinkAdapter(selectedItems)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This runs on every creation, including recreation with a saved state.
    viewModel.clearHistory()
  }

  /**
   * Walks allLinkItems in order, so the result follows that list's order. An item selected in the
   * search grid is returned only if allLinkItems also holds it. Each match is removed from the set
   * as it is added, so an item listed twice appears once.
   */
  private fun collectSelectedItems(): ArrayList<CommunityItem> {
    val res = arrayListOf<CommunityItem>()
    for (item in allItemsAdapter.allLinkItems) {
      if (selectedItems.contains(item)) {
        res.add(item)
        selectedItems.remove(item)
      }
    }
    return res
  }

  override fun setupContent(savedInstanceState: Bundle?) {
    toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.shade1))
    //Search
    val searchViewBinding = SearchViewBinding.inflate(LayoutInflater.from(this), null, false)
    addToolbarView(searchViewBinding.root, null)
    searchViewBinding.searchView.queryHint = getString(R.string.chooseStoreItemsActivity_search_desc)
    searchViewBinding.searchView.setOnQueryTextListener(
      DebounceQueryTextListener(lifecycle) { query ->
        if (query != null) {
          // An empty query runs no search; it switches back to the all-items grid and redraws it
          // so that selections made in the search grid show. A null query changes nothing.
          if (query.isNotEmpty()) {
            viewModel.search(query)
          } else {
            showProgress(false)
            allItemsAdapter.notifyDataSetChanged()
          }
        }
      }
    )
    //Done
    addToolbarButton(R.layout.layout_link_item_add) {
      onDoneClicked(it)
    }
    //AllItems
    allItemsAdapter.itemClickListener = { linkItem ->
      toggleSelection(linkItem)
      allItemsAdapter.notifyDataSetChanged()
    }
    viewBinding.rvAllLinkItems.adapter = allItemsAdapter
    viewBinding.rvAllLinkItems.layoutManager =
      GridLayoutManager(this, 3).also { layoutManager ->
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
          // Section headers take all 3 spans and fill a row by themselves; every other item takes
          // 1, giving three per row.
          override fun getSpanSize(position: Int): Int {
            return if (allItemsAdapter.isSectionPosition(position)) {
              layoutManager.spanCount
            } else 1
          }
        }
      }
    //SearchResults
    searchResultsAdapter.itemClickListener = { linkItem ->
      toggleSelection(linkItem)
      searchResultsAdapter.notifyDataSetChanged()
    }
    viewBinding.rvSearchResults.adapter = searchResultsAdapter
    viewBinding.rvSearchResults.layoutManager =
      GridLayoutManager(this, 3).also { layoutManager ->
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
          override fun getSpanSize(position: Int): Int {
            return if (searchResultsAdapter.isSectionPosition(position)) {
              layoutManager.spanCount
            } else 1
          }
        }
      }
  }

  private fun onDoneClicked(view: View) {
    if (selectedItems.size > 0) {
      // The list goes into this activity's own intent under that key. When nothing is selected,
      // the activity finishes without calling setResult, so the caller gets the default result.
      intent.putExtra("INTENT_DATA_KEY_LINK_ITEMS", collectSelectedItems())
      setResult(Activity.RESULT_OK, intent)
      finish()
    } else {
      finish()
    }
  }

  override fun onSuccess(data: Any?) {
    when (data) {
      is StoreItemsData -> {
        // Clearing first makes each delivery replace the grid's contents instead of appending to
        // them.
        allItemsAdapter.clearItems()
        allItemsAdapter.addLinkItems(
          getString(R.string.chooseStoreItemsActivity_store_items_title),
          data.storeItems)
        allItemsAdapter.addGroupedLinkItems(
          getString(R.string.chooseStoreItemsActivity_store_items_tiny_boutique_title),
          data.tinyItems)
        allItemsAdapter.notifyDataSetChanged()
        showProgress(false)
      }
      is SearchResult -> {
        searchResultsAdapter.clearItems()
        searchResultsAdapter.addLinkItems(
          getString(R.string.chooseStoreItemsActivity_search_results_title),
          data.linkItems ?: emptyList())
        searchResultsAdapter.notifyDataSetChanged()
        // True here means the search grid is shown and the all-items grid is hidden.
        showProgress(true)
      }
    }
  }

  private fun toggleSelection(linkItem: CommunityItem) {
    if (selectedItems.contains(linkItem)) {
      selectedItems.remove(linkItem)
    } else {
      selectedItems.add(linkItem)
    }
  }

  /**
   * True shows the search grid and false shows the all-items grid; nothing else is affected.
   * INVISIBLE hides a grid but keeps its space in the layout.
   */
  private fun showProgress(show: Boolean) {
    viewBinding.apply {
      if (show) {
        rvAllLinkItems.visibility = View.INVISIBLE
        rvSearchResults.visibility = View.VISIBLE
      } else {
        rvAllLinkItems.visibility = View.VISIBLE
        rvSearchResults.visibility = View.INVISIBLE
      }
    }
  }

}

/** The base activity under the name this screen builds its intent with. */
typealias BaseNavigationActivity = BaseActivity
