/*
 * Hosts the community tabs in a view pager. The tab list depends on login state when the pager is
 * set up: popular, latest and follow tabs for a logged-in user, and only the first two otherwise.
 */
package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.view.View
import net.dorsara.brivaro.R
import net.dorsara.brivaro.ui.activity.MainActivity
import unnamed.AppState

class CommunityFragment : TabViewPagerFragment() {

    companion object {
        val TAG = this::class.java.name
    }

    override fun setupViewPager(savedInstanceState: Bundle?) {
        super.setupViewPager(savedInstanceState)
        // Initialize the list of Fragments.
        fragmentList = if (AppState.isLoggedIn()) {
            listOf(
                PopFragment(),
                LatestFragment(),
                FollowFragment()
            )
        } else {
            listOf(
                PopFragment(),
                LatestFragment()
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyDefaultToolbarPadding()
    }

    override fun updateToolbarTitle() {
        super.updateToolbarTitle()
        (activity as? MainActivity)?.let {
            // this is a white bg
            it.toolbar?.setBackgroundColor(resources.getColor(R.color.bg_white))
        }
    }

    override val toolbarTitleResId get() = R.string.communityFragment_toolbarTitle

    /**
     * Selects the first tab if another is showing, then refreshes the fragment at index 0. The as?
     * cast gives null if that entry is not a PopFragment, and the refresh is then skipped.
     */
    fun refreshFirstTab() {
        if (viewBinding.viewPager.currentItem != 0) {
            viewBinding.tabLayoutComposite.selectTab(
                viewBinding.tabLayoutComposite.getTabAt(0)
            )
        }
        (fragmentList[0] as? PopFragment)?.refreshPosts()
    }
}
