/*
 * Latest feed tab: pages and reloads posts through the shared view model with the "lastest" key
 * and an empty first argument.
 */
package net.dorsara.brivaro.ui.fragment

import net.dorsara.brivaro.R

class LatestFragment : CommunityChildFragment() {

    companion object {
        private val TAG = this::class.java.name
    }

    override fun loadPage(nPage: Int) {
        viewModel.loadPosts("", "lastest", nPage)
    }

    override fun refreshPosts() {
        viewModel.reloadPosts("", "lastest")
    }

    override fun getListLayoutRes() = R.string.community_child_new_fragment_tab_title

}
