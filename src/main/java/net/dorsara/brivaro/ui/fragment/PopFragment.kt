/*
 * Popular feed tab: requests posts with the "pop" key and an empty first argument, and reloads
 * only while attached to an activity.
 */
package net.dorsara.brivaro.ui.fragment

import net.dorsara.brivaro.R

class PopFragment : CommunityChildFragment() {

    companion object {
        private val TAG = this::class.java.name
    }

    override fun loadPage(nPage: Int) {
        viewModel.loadPosts("", "pop", nPage)
    }

    override fun refreshPosts() {
        // activity is null when the fragment is detached, and the reload is then skipped.
        activity?.let {
            viewModel.reloadPosts("", "pop")
        }
    }

    override fun getListLayoutRes() = R.string.community_child_pop_fragment_tab_title

}
