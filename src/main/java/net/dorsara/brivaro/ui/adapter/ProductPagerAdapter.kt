/*
 * Supplies a ViewPager2 with one MediaFragment per MediaInfo, each created for its position with
 * zoom enabled. It can also reset the image scale on the MediaFragments the activity's fragment
 * manager currently holds.
 */
package net.dorsara.brivaro.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import net.dorsara.brivaro.ui.fragment.MediaFragment
import net.dorsara.brivaro.util.MediaInfo

class ProductPagerAdapter(
    private val activity: FragmentActivity,
    private val mediaInfoList: ArrayList<MediaInfo>
) : FragmentStateAdapter(activity) {

    /**
     * Goes through every fragment in the activity's supportFragmentManager, not only this
     * adapter's pages, and resets image scale on each MediaFragment it finds.
     */
    fun refreshFragments() {
        val fragments = activity.supportFragmentManager.fragments
        fragments.forEach {
            if (it is MediaFragment) {
                it.resetImageScale()
            }
        }
    }

    /**
     * The page count reads the list's size each time it is called.
     */
    override fun getItemCount(): Int = mediaInfoList.size

    override fun createFragment(position: Int): Fragment {
        val mediaInfo = mediaInfoList[position]
        // The fifth parameter keeps its default value
        val fragment = MediaFragment.newInstanceForMedia(
            false,
            position,
            mediaInfo.uri,
            mediaInfo.isVideo,
            zoomEnabled = true
        )
        return fragment
    }
}
