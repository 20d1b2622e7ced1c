/*
 * Feeds a ViewPager2 with one MediaFragment per media item, plus one extra page before the first
 * item and one after the last. Both createFragment and onBindViewHolder turn pager positions into
 * list indexes through mapPositionToIndex. Assigning mediaInfoList or extraPagesEnabled forces a
 * full rebind. The rebind then pushes the current item's data and the full-screen flag into the
 * fragment already attached to each holder.
 */
package net.dorsara.brivaro.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.adapter.FragmentViewHolder
import kotlin.properties.Delegates
import net.dorsara.brivaro.ui.fragment.MediaFragment
import net.dorsara.brivaro.util.MediaInfo

/** {@link FragmentStateAdapter} for retrieving media pages. **/
class MediaPagerAdapter(
    // Reference to the activity instance
    private val fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Any assignment, even of an equal list, notifies a full data change.
     */
    var mediaInfoList: List<MediaInfo> by Delegates.observable(emptyList()) {
            _, _, _ -> notifyDataSetChanged() // Notify changes when updating
    }

    var extraPagesEnabled = false
        set(extraPagesEnabled) {
            field = extraPagesEnabled
            notifyDataSetChanged()
        }

    override fun createFragment(position: Int): Fragment {
        val index = mapPositionToIndex(position)
        val mediaInfo = mediaInfoList[index]
        // The fragment receives the pager position as its index, while its media data comes from
        // the mapped list index.
        return MediaFragment.MediaFragmentFactory.newInstanceForMedia(
            isActive = true,
            index = position,
            mediaUrl = mediaInfo.uri,
            isVideo = mediaInfo.isVideo,
            videoPosition = mediaInfo.position
        )
    }

    override fun onBindViewHolder(holder: FragmentViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // Look up the fragment attached to this holder by its tag
        val fragmentTag = "f${holder.itemId}"
        // The tag follows the "f" plus itemId key that FragmentStateAdapter uses for the fragments
        // it adds. If no fragment is found under it, nothing is updated.
        val fragment = fragmentActivity.supportFragmentManager.findFragmentByTag(fragmentTag)
        (fragment as? MediaFragment)?.run {
            applyFullScreenMode(extraPagesEnabled)
            val index = mapPositionToIndex(position)
            val mediaInfo = mediaInfoList[index]
            // Set media URI
            if (mediaUrl != mediaInfo.uri) {
                // The URI and isVideo are updated together, and only when the URI differs. A new
                // isVideo value with the same URI is therefore not applied.
                isVideo = mediaInfo.isVideo
                mediaUrl = mediaInfo.uri
            }
            // Set video position only if it has changed
            if (videoPosition != mediaInfo.position) {
                videoPosition = mediaInfo.position
            }
        }
    }

    override fun getItemCount(): Int {
        // Example with three items: the count is 5. Position 0 maps to index 2, position 4 to
        // index 0, and positions 1 to 3 to indexes 0 to 2. With one item, every position maps to
        // index 0.
        return if (mediaInfoList.isEmpty()) 0 else 2 + mediaInfoList.count()
    }

    fun mapPositionToIndex(position: Int): Int {
        val updatedPosition = when (position) {
            0 -> if (mediaInfoList.count() == 1) position else mediaInfoList.count() - 1
            itemCount - 1 -> 0
            else -> position - 1
        }
        return updatedPosition
    }
}
