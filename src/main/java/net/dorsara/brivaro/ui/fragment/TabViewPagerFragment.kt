/*
 * Base class for fragments that show TabPageFragment pages in a ViewPager with tabs, placed below
 * the MainActivity toolbar. Subclasses supply toolbarTitleResId and pass their pages through
 * fragmentList or setFragmentList. onViewCreated then attaches the pager adapter, the tab layout
 * and this fragment as page listener. Page changes, and hiding or showing this fragment, are
 * passed on to the pages through their onHiddenChanged. currentPosition remembers the page that
 * was last shown. Top padding for the toolbar is added at once when the toolbar has a height,
 * otherwise once on its next layout change.
 */
package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.brivaro.utils.viewBindingFragmentWithInflater
import net.dorsara.brivaro.ui.activity.MainActivity
import net.dorsara.brivaro.ui.adapter.FragmentListPagerAdapter
import unnamed.FragmentTabViewpagerBinding

abstract class TabViewPagerFragment : Fragment(), ViewPager.OnPageChangeListener, View.OnLayoutChangeListener {

    /**
     * onCreateView returns this binding's root as the fragment view.
     */
    protected val viewBinding by viewBindingFragmentWithInflater(FragmentTabViewpagerBinding::inflate)

    /**
     * The adapter is created on first use, not at construction, so childFragmentManager is only
     * read after the fragment is attached.
     */
    private val pagerAdapter by lazy { FragmentListPagerAdapter(childFragmentManager) }

    protected val pagerList: List<TabPageFragment>
        get() = pagerAdapter.fragmentList

    /** The pages; assigning goes through [setFragmentList]. */
    protected var fragmentList: List<TabPageFragment>
        get() = pagerList
        /**
         * Without the JvmName, this setter would have the same JVM signature as the protected
         * setFragmentList method.
         */
        @JvmName("assignFragmentList") set(value) = setFragmentList(value)

    /**
     * Starts at 0, the ViewPager's initial item, and is updated in onPageSelected.
     */
    private var currentPosition: Int = 0

    @get:StringRes
    abstract val toolbarTitleResId: Int

    /**
     * Adds to the current top padding instead of replacing it: paddingTop 8 with a toolbar height
     * of 56 gives 64.
     */
    private fun addTopPadding(topSpace: Int) {
        view?.apply { setPadding(paddingLeft, paddingTop + topSpace, paddingRight, paddingBottom) }
    }

    private fun applyToolbarPadding(hasToolbar: Boolean) {
        val toolbar = (activity as? MainActivity)?.toolbar
        toolbar?.run {
            if (height > 0) {
                addTopPadding(if (hasToolbar) height else 0)
            } else {
                // A height of 0 means the toolbar has not been laid out yet, so onLayoutChange
                // adds the padding later.
                addOnLayoutChangeListener(this@TabViewPagerFragment)
            }
        }
    }

    /**
     * Sets up the ViewPager and TabLayout and updates the toolbar title
     */
    protected open fun setupViewPager(savedInstanceState: Bundle?) {
        // A fragment restored while hidden leaves the toolbar title unchanged; onHiddenChanged
        // sets the title when the fragment is shown.
        if (savedInstanceState == null || !isHidden) {
            updateToolbarTitle()
        }

        // Setup ViewPager
        viewBinding.viewPager.run {
            adapter = pagerAdapter
            // The pager's own view state is not saved or restored along with the parent view
            // hierarchy.
            isSaveFromParentEnabled = false
            addOnPageChangeListener(this@TabViewPagerFragment)
        }
        viewBinding.tabLayoutComposite.setupWithViewPager(viewBinding.viewPager)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = viewBinding.root

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) updateToolbarTitle()
        if (viewBinding.viewPager == null) return

        // Notify visibility to fragment pages
        pagerList[viewBinding.viewPager.currentItem].onHiddenChanged(hidden)
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val toolbar = (activity as? MainActivity)?.toolbar
        toolbar?.run {
            // The listener is removed first, so the padding is added only once, on the first
            // layout after registration.
            removeOnLayoutChangeListener(this@TabViewPagerFragment)
            addTopPadding(height)
        }
    }

    override fun onPageSelected(position: Int) {
        val nextFragment = pagerList[position]
        // This reads the old position before it is overwritten. Example: swiping from 0 to 1 shows
        // page 1, hides page 0 and sets currentPosition to 1.
        val currentFragment = pagerList[currentPosition]
        currentPosition = position

        // Notify show/hide fragments
        nextFragment.onHiddenChanged(false)
        currentFragment.onHiddenChanged(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager(savedInstanceState)
    }

    protected fun applyDefaultToolbarPadding() {
        applyToolbarPadding(true)
    }

    protected fun setFragmentList(fragmentList: List<TabPageFragment>) {
        // Set adapter
        pagerAdapter.fragmentList = fragmentList

        // Set ViewPager offscreen limit
        viewBinding.viewPager.offscreenPageLimit = pagerAdapter.count
    }

    protected open fun updateToolbarTitle() {
        val activity = activity as? MainActivity
        // Skips the title when the host is not MainActivity or when no title resource is given (0
        // or less).
        if (activity == null || toolbarTitleResId <= 0) return

        val toolbarTitle = activity.getString(toolbarTitleResId).uppercase()
        activity.setToolbarTitle(toolbarTitle)
    }

    // region Not implemented methods from OnPageChangeListener

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Not implemented
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Not implemented
    }

    // endregion
}
