package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.brivaro.utils.viewBindingFragment
import net.dorsara.brivaro.R
import net.dorsara.brivaro.databinding.FragmentSalesReportBinding
import net.dorsara.brivaro.ui.activity.BaseActivity
import net.dorsara.brivaro.ui.adapter.SalesTabsPagerAdapter
import unnamed.SalesReport
import unnamed.SalesReportViewModel

/**
 * Class for Fragment used to show sales reports.
 */
class SalesReportFragment: BaseScreenFragment(R.layout.fragment_sales_report),
    SwipeRefreshLayout.OnRefreshListener {

  /**
   * The binding is only valid while the fragment's view exists. Every viewBinding access below
   * assumes the view has been created.
   */
  private val viewBinding: FragmentSalesReportBinding by viewBindingFragment(FragmentSalesReportBinding::bind)
  private val viewModelLazy: SalesReportViewModel by viewModels()

  private var report: SalesReport? = null
  /**
   * The lazy reads report on first access, which happens in setupViewPager after the first report
   * is assigned. Later reports never reach the adapter through this constructor.
   */
  private val adapterLazy: SalesTabsPagerAdapter by lazy {
    SalesTabsPagerAdapter(activity, childFragmentManager, this.report)
  }

  /**
   * The view model associated with this fragment.
   */
  override val viewModel: SalesReportViewModel get() = viewModelLazy

  /**
   * Return the adapter.
   */
  private val pagerAdapter: SalesTabsPagerAdapter get() = adapterLazy

  private var refreshEnabled: Boolean = true

  /**
   * Set the swipe pull-to-refresh mode.
   */
  fun setRefreshEnabled(enable: Boolean) {
    // The flag is kept so the page listener can honour it when it re-enables refresh after a
    // swipe.
    this.refreshEnabled = enable
    this.viewBinding.swipeRefresh.isEnabled = enable
  }

  /**
   * Set up the toolbar inset.
   */
  private fun loadData() {
    showToolbarInset()
  }

  /**
   * Set up the sales report view pager.
   */
  private fun setupViewPager() {
    this.viewBinding.salesReportViewPager.apply {
      adapter = pagerAdapter
      addOnPageChangeListener(pageListener)
      // Keeps three pages on each side of the current one alive, so swiping back does not rebuild
      // them.
      offscreenPageLimit = 3
    }

    this.setupTabs()
  }

  /**
   * Called when the new report was fetched.
   */
  private fun onReportLoaded(salesReport: SalesReport?) {
    // The spinner is cleared for every result, including a null report.
    this.viewBinding.swipeRefresh.isRefreshing = false
    this.report = salesReport

    // The pager of the current view is built once, with the first non-null report. Later reports
    // go to the visible pages instead.
    val hasOldReport = this.viewBinding.salesReportViewPager.adapter != null
    if (!hasOldReport) {
      if (salesReport != null) {
        this.setupViewPager()
      }
    }
    else {
      this.notifyVisibleFragments()
    }
  }

  /**
   * Set the selected state of a tab to the [index] position.
   */
  private fun selectTab(index: Int) {
    // Check that position is valid
    val itemCount = this.pagerAdapter.count
    // Out-of-range indexes are ignored silently, so no tab is selected.
    val isValidPosition = index in 0 until itemCount
    if (isValidPosition) {
      Log.d("selected Tab", index.toString())
      // Both dereferences require the tab and its custom view to exist, which setupTabs ensures
      // before calling here.
      val tabItem = this.viewBinding.salesReportTabLayout.getTabAt(index)!!
      tabItem.customView!!.isSelected = true
      this.viewBinding.salesReportTabLayout.setTabHighlighted(index, true)
      this.viewBinding.salesReportViewPager.currentItem = index
    }
  }

  /**
   * Set up the report tab bar.
   */
  private fun setupTabs() {
    this.viewBinding.salesReportTabLayout.apply {
      setupWithViewPager(this@SalesReportFragment.viewBinding.salesReportViewPager)
      val tabCount = this.tabCount
      if (tabCount > 0) {
        for (tabIndex in 0 until tabCount) {
          val tabItem = this.getTabAt(tabIndex)
          // Custom views are set after setupWithViewPager because that call recreates the tabs
          // from the adapter and would drop earlier views.
          tabItem?.customView = this@SalesReportFragment.pagerAdapter.getTabView(tabIndex)
        }
      }
    }

    // The first tab is selected only after custom views exist, since selectTab uses customView
    // with a non-null assertion.
    this.selectTab(0)
  }

  /**
   * Call the onReportChanged method in every visible fragment in the adapter.
   */
  private fun notifyVisibleFragments() {
    val itemCount = this.pagerAdapter.count
    if (itemCount > 0) {
      for (fragmentIndex in 0 until itemCount) {
        val fragment = this.pagerAdapter.getFragment(fragmentIndex)
        // Pages that are not currently visible are skipped and receive nothing here.
        if (fragment != null && fragment.isVisible) {
          // Every visible page fragment must implement ReportConsumer, otherwise this cast throws.
          val fragment1 = fragment as ReportConsumer
          fragment1.onReportChanged(this.report)
        }
      }
    }
  }

  /**
   * Set the fragment views.
   */
  override fun setupViews(savedInstanceState: Bundle?) {
    this.loadData()

    // Pull-to-refresh
    this.viewBinding.swipeRefresh.setOnRefreshListener(this)
  }

  /**
   * Called when the fragment refreshes and reloads the report data.
   */
  override fun onRefresh() {
    Log.d(this.getLogTag(), "onRefresh")
    // The spinner started by the swipe is stopped in onReportLoaded when the result arrives.
    this.viewModel.loadReport()
  }

  /**
   * Called when the fragment will begin interaction with the user.
   */
  override fun onResume() {
    super.onResume()
    (activity as? BaseActivity)?.updateCartCount()
  }

  /**
   * Set the fragment after the view is created.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // A report is requested each time a view is created. The result arrives through the observer
    // set in observeViewModel.
    super.onViewCreated(view, savedInstanceState)

    // Load report
    this.viewModel.loadReport()
  }

  /**
   * Return the name of the screen represented through the fragment.
   */
  override fun getScreenName(): String {
    return getString(R.string.salesReportFragment_toolbarTitle)
  }

  /**
   * Set the observers for the view model data.
   */
  override fun observeViewModel() {
    super.observeViewModel()
    this.viewModel.reportData().observe(viewLifecycleOwner, Observer(this::onReportLoaded))
  }

  /**
   * Interface implemented by fragments that consume the report.
   */
  interface ReportConsumer {

    /**
     * Call this method to pass a report to consumer.
     */
    fun onReportChanged(report: SalesReport?)
  }

  /**
   * Page change listener.
   */
  private val pageListener = object: ViewPager.OnPageChangeListener {

    /**
     * Enable pull-to-refresh only while the pager is idle.
     */
    override fun onPageScrollStateChanged(state: Int) {
      // refreshEnabled is checked too, so a setRefreshEnabled(false) is not undone when the pager
      // settles.
      viewBinding.swipeRefresh.isEnabled = (state == ViewPager.SCROLL_STATE_IDLE
          && refreshEnabled)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float,
        positionOffsetPixels: Int) { }

    /**
     * Mark only the tab of the selected page as selected.
     */
    override fun onPageSelected(position: Int) {
      with(viewBinding.salesReportTabLayout) {
        val count = this.tabCount
        if (count > 0) {
          for (index in 0 until count) {
            val tabLayoutItem = this.getTabAt(index)!!
            tabLayoutItem.customView?.isSelected = (index == position)
          }
        }
      }
    }
  }

  companion object {

    /**
     * Create a new sales report fragment.
     */
    fun newInstance(): SalesReportFragment {
      return SalesReportFragment()
    }
  }
}
