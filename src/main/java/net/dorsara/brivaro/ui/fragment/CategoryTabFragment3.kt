/*
 * Shows brands in a two-column paged list with pull-to-refresh, an alphabetical index filter, and
 * taps that open a brand screen. A refresh picks a new seed, resets the view model and requests
 * page 1. Pages arrive through the view model's brandPage and either replace or extend the
 * adapter's list. Scrolling to the end asks for the next page only while no request is pending and
 * the last page reported more. Picking an index letter sets queryIndex, whose observer reruns the
 * search with that label.
 */
package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.brivaro.utils.viewBindingFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.FragmentCategoryTabBinding
import net.dorsara.brivaro.ui.activity.BrandResultsActivity
import net.dorsara.brivaro.ui.activity.SocialLoginActivity
import net.dorsara.brivaro.ui.activity.SubscriptionBrandWebViewActivity
import net.dorsara.brivaro.ui.adapter.BrandAdapter
import net.dorsara.brivaro.util.UiUtils
import unnamed.AppState
import unnamed.Brand
import unnamed.BrandListResponse
import unnamed.BrandsViewModel
import unnamed.CardFormatter
import unnamed.RecyclerViewUtils

/**
 * Fragment that shows a list of [Brand] items.
 */
class CategoryTabFragment3 : BaseScreenFragment(R.layout.fragment_category_tab),
        SwipeRefreshLayout.OnRefreshListener {

    private val viewBinding by viewBindingFragment(FragmentCategoryTabBinding::bind)
    override val viewModel: BrandsViewModel by viewModels()

    private val brandClickListener = View.OnClickListener { onBrandClicked(it) }
    private val indexClickListener = View.OnClickListener { onIndexClicked(it) }
    private val adapter = BrandAdapter(brandClickListener, indexClickListener)

    /**
     * Passed with every search so that all pages fetched after one refresh share a seed; it
     * changes only in onRefresh.
     */
    private var seed: Int = 0

    /**
     * Set from each request until its page reaches onPageLoaded, so the scroll listener cannot ask
     * for another page in between; it starts true.
     */
    private var isLoading = true

    /**
     * Holds 28 labels whose positions match queryIndex values: 0 is " All " with its spaces, 1 to
     * 26 are A to Z, and 27 is "#", so index 3 gives "C".
     */
    private val indexLabels by lazy {
        val labels = mutableListOf(" All ")
        val alphabet = ('A'..'Z').map { it.toString() }
        labels.addAll(alphabet)
        labels.add("#")
        labels.toTypedArray()
    }

    override fun getContainerView(): View =
        viewBinding.fragmentProgressBar

    override fun setupViews(savedInstanceState: Bundle?) {
        setupRecycler()
        viewBinding.swipeRefresh.setOnRefreshListener(this)
    }

    /**
     * The spinner is turned off at once rather than when data arrives; the seed is replaced before
     * the reset and the page 1 request use it.
     */
    override fun onRefresh() {
        seed = CardFormatter.randomSeed()
        resetResults()
        loadPage(1)
        viewBinding.swipeRefresh.isRefreshing = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs a full refresh, with a new seed, each time the view is created.
        onRefresh()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.queryIndex.observe(viewLifecycleOwner) { onQueryIndexChanged(it) }
        viewModel.brandPage.observe(viewLifecycleOwner) { onPageLoaded(it) }
        viewModel.brands.observe(viewLifecycleOwner) { onBrandsChanged(it) }
    }

    /**
     * Index 0 clears the adapter's filter label and any other index shows its letter; unlike
     * loadPage, this search passes the label as a query.
     */
    private fun onQueryIndexChanged(index: Int) {
        val query = indexLabels[index]
        viewModel.search(1, seed, query)
        adapter.setFilterLabel(if (index == 0) null else query)
    }

    private fun setupRecycler() {
        viewBinding.recyclerView.apply {
            setHasFixedSize(true)
            adapter = this@CategoryTabFragment3.adapter
            val layoutManager = this@CategoryTabFragment3.adapter.createLayoutManager(context, 2)
            setLayoutManager(layoutManager)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Does nothing until a first page has been received.
                    val result = viewModel.brandPage.value ?: return
                    if (RecyclerViewUtils.isAtEnd(recyclerView)) {
                        if (result.hasMore && !isLoading) {
                            // For example, a result with currentPage 2 and hasMore set requests
                            // page 3.
                            val nextPage = result.currentPage + 1
                            loadPage(nextPage)
                        }
                    }
                }
            })
        }
    }

    private fun onPageLoaded(result: BrandListResponse) {
        // A null text becomes empty, which hides the view.
        val promotionalText = result.promotionalText
        showPromotionalText(promotionalText ?: "")
        when {
            // Page 1 or lower replaces the list, while later pages are concatenated onto what the
            // adapter already holds.
            result.currentPage <= 1 -> adapter.brands = result.brands
            else -> {
                val newItems = adapter.brands + result.brands
                adapter.brands = newItems
            }
        }
        isLoading = false
    }

    private fun onBrandsChanged(brands: List<Brand>) {
        adapter.recommendedBrands = brands
    }

    private fun loadPage(page: Int) {
        // Clears the filter label and searches without a query, so paging and refresh use the
        // unfiltered list.
        adapter.setFilterLabel(null)
        isLoading = true
        viewModel.search(page, seed)
    }

    private fun resetResults() {
        viewModel.reset()
    }

    private fun onBrandClicked(view: View?) {
        // The brand is read from the clicked view's tag, and views without a Brand tag are
        // ignored.
        val brand = view?.tag as? Brand
        brand?.let {
            openBrand(it)
        }
    }

    private fun onIndexClicked(view: View?) {
        showIndexPicker()
    }

    private fun openBrand(brand: Brand) {
        val ctx = context ?: return
        // A subscription brand opens login when the user is signed out, or a web view with its
        // name and url when signed in; any other brand opens the results screen.
        val intent = when {
            brand.isSubscription -> {
                if (!AppState.userSession.isLoggedIn()) {
                    SocialLoginActivity.createIntent(ctx, false)
                } else {
                    SubscriptionBrandWebViewActivity.createIntent(ctx.applicationContext, false, brand.name, brand.url)
                }
            }
            else -> {
                BrandResultsActivity.createIntent(ctx.applicationContext, false, brand, null)
            }
        }
        ctx.startActivity(intent)
    }

    private fun showIndexPicker() {
        // Starts the picker at 0 ("All") if no index is set yet; its maximum is the last label
        // position, 27.
        val index = viewModel.queryIndex.value ?: 0
        UiUtils.createNumberPickerDoneDialog(
                activity ?: return,
                indexLabels.size - 1,
                0,
                index,
                indexLabels) { old, new ->
            onIndexPicked(old, new)
        }
    }

    private fun onIndexPicked(old: Int, new: Int) {
        // Reselecting the same entry leaves queryIndex alone, so no repeat search runs.
        if (old == new) return
        viewModel.queryIndex.value = new
    }

    private fun showPromotionalText(promotionalText: String) {
        val textView = viewBinding.promotionalText
        // An empty text hides the view entirely instead of showing a blank line.
        if (promotionalText.isEmpty()) {
            textView.visibility = View.GONE
        } else {
            textView.text = promotionalText
            textView.visibility = View.VISIBLE
        }
    }

    companion object

}
