/*
 * Follow feed tab: loads and reloads posts through the shared view model with the "follow" key and
 * an empty first argument.
 */
package net.dorsara.brivaro.ui.fragment

import net.dorsara.brivaro.R

class FollowFragment : CommunityChildFragment() {
    companion object {
        private val TAG = this::class.java.name
    }

    override fun loadPage(nPage: Int) {
        viewModel.loadPosts("", "follow", nPage)
    }

    override fun refreshPosts() {
        viewModel.reloadPosts("", "follow")
    }

    override fun getListLayoutRes() = R.string.community_child_follow_fragment_tab_title


}
