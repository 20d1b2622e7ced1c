/*
 * Shows the shop as a tabbed ViewPager of category pages. Categories reach the view model's brands
 * LiveData from SeasonCategoryUtils in onCreate and from loadBrands after the view is created, and
 * each emission builds a new pager adapter. selectCategory maps a category id to a tab, deferring
 * until an adapter exists, then has the matching CategoryTabFragment scroll to top and refresh.
 * The selected page is kept in currentPosition so a recreated view reopens on the same tab.
 */
package net.dorsara.brivaro.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.brivaro.utils.viewBindingFragment
import kotlinx.coroutines.launch
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.FragmentShopBinding
import net.dorsara.brivaro.ui.adapter.ShopPagerAdapter
import unnamed.SeasonCategoryUtils
import unnamed.ShopPageViewModel

class ShopFragment : BaseScreenFragment(R.layout.fragment_shop) {

    private val viewModelLazy = viewModels<ShopPageViewModel>()
    private val viewBinding by viewBindingFragment(FragmentShopBinding::bind)
    private var adapter: ShopPagerAdapter? = null
    private var currentPosition = 0
    /**
     * Holds a category requested before any adapter existed; setupPager consumes it once.
     */
    private var pendingCategoryId: String? = null

    companion object {
        @JvmField
        val TAG: String = ShopFragment::class.java.simpleName
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            currentPosition = position
        }
    }

    override val viewModel: ShopPageViewModel get() = viewModelLazy.value

    override fun onInit(savedInstanceState: Bundle?) {
        viewBinding.viewPager.apply {
            // The pager's own saved state is not restored; the tab comes from currentPosition
            // instead.
            isSaveFromParentEnabled = false
            addOnPageChangeListener(pageChangeListener)
            viewBinding.tabLayout.setupWithViewPager(this)
            currentItem = currentPosition
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards each result to every child fragment, such as the category pages, whatever the
        // request code.
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch { viewModel.brands.value = SeasonCategoryUtils.getCategories() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadBrands()
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.brands.observe(viewLifecycleOwner) { list ->
            setupPager(ShopPagerAdapter(activity, childFragmentManager, list))
        }
    }

    private fun findCategoryIndex(categoryId: String?): Int {
        // Assumes brands already has a value, which holds because the adapter checked in
        // selectCategory is only set from the brands observer. Matching ignores case, e.g. "abc"
        // finds id "ABC"; no match gives -1.
        val categories = viewModel.brands.value!!
        for (i in categories.indices) {
            if (categories[i].id.equals(categoryId, ignoreCase = true))
                return i
        }
        return -1
    }

    private fun findCategoryFragment(categoryId: String?): CategoryTabFragment? {
        for (fragment in childFragmentManager.fragments) {
            if (fragment is CategoryTabFragment) {
                // A null id picks the new-collection page; otherwise the id must match exactly,
                // unlike the case-insensitive index lookup.
                if (categoryId == null && fragment.isNewCollection() ||
                    categoryId == fragment.getCategoryId()
                ) {
                    return fragment
                }
            }
        }
        return null
    }

    private fun selectTab(position: Int, categoryId: String?) {
        currentPosition = position
        viewBinding.viewPager.currentItem = currentPosition

        findCategoryFragment(categoryId)?.apply {
            scrollToTop()
            onRefresh()
        }
    }

    private fun setupPager(adapter: ShopPagerAdapter?) {
        this.adapter = adapter
        if (adapter == null) return
        viewBinding.viewPager.apply {
            this.adapter = adapter

            // Keep all tabs in memory.
            offscreenPageLimit = adapter.count - 1

            if (pendingCategoryId != null) {
                // Posted so the selection runs after the pager has taken the new adapter; the
                // pending id is cleared only after use.
                post {
                    selectCategory(pendingCategoryId)
                    pendingCategoryId = null
                }
            }

            Log.d(
                TAG, "InitializeTabPagerLayout tab count = ${viewBinding.tabLayout.tabCount}" +
                    "; Adapter Count = ${adapter.count}"
            )
        }
    }

    fun selectCategory(categoryId: String?) {
        // Null or empty ids are ignored and leave any pending id untouched.
        if (TextUtils.isEmpty(categoryId)) return

        if (adapter == null) {
            pendingCategoryId = categoryId
            return
        }
        // An unknown id falls back to the first tab; e.g. a category at index 2 of brands opens
        // pager position 5.
        val index = findCategoryIndex(categoryId)
        if (index == -1) {
            selectDefaultTab()
        } else {
            // category pages start at position 3
            selectTab(index + 3, categoryId)
        }
    }

    fun selectDefaultTab() {
        selectTab(0, null)
    }

}
