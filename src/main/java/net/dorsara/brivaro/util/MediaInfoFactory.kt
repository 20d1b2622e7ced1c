/*
 * Converts the media URL lists of posts, cart items and products into MediaInfo lists, and finds a
 * URL's position in such a list. Each item is marked as video or not by how its URL ends. The
 * three converters keep the source order and return an empty list for an empty source.
 */
package net.dorsara.brivaro.util

import android.text.TextUtils
import unnamed.PostDetailResponse
import unnamed.Product
import unnamed.ProductItem

class MediaInfoFactory {
    companion object {
        /**
         * This is a case-insensitive suffix test: clip.MP4 and a.webm count as video, while
         * a.mp4?x=1 does not, because the query string follows the extension.
         */
        private fun isVideoUrl(url: String) = url.endsWith("mp4", true)
                || url.endsWith("webm", true)

        /**
         * Returns the index of the first item whose uri equals mediaUrl exactly, or -1 when
         * mediaUrl is empty or no item matches.
         */
        fun indexOfUrl(
            mediaInfoList: List<MediaInfo>,
            mediaUrl: String
        ): Int {
            if (TextUtils.isEmpty(mediaUrl)) return -1
            mediaInfoList.indices.forEach {
                if (mediaUrl == mediaInfoList[it].uri) {
                    return it
                }
            }
            return -1
        }

        fun fromCommunityPost(
            communityPostDetail: PostDetailResponse
        ): ArrayList<MediaInfo> {
            val mediaInfoList = arrayListOf<MediaInfo>()
            communityPostDetail.getMediaList().forEach { mediaCommunity ->
                mediaInfoList.add(
                    MediaInfo(
                        mediaCommunity.getUrl(),
                        isVideoUrl(mediaCommunity.getUrl())
                    )
                )
            }
            return mediaInfoList
        }

        fun fromCartItem(cartItemNew: ProductItem): ArrayList<MediaInfo> {
            val mediaInfoList = arrayListOf<MediaInfo>()
            cartItemNew.getImageUrls().forEach { imageUrl ->
                mediaInfoList.add(MediaInfo(imageUrl, isVideoUrl(imageUrl)))
            }
            return mediaInfoList
        }

        fun fromStoreItem(storeItem: Product): ArrayList<MediaInfo> {
            val mediaInfoList = arrayListOf<MediaInfo>()
            storeItem.getImageUrls().forEach { imageUrl ->
                mediaInfoList.add(MediaInfo(imageUrl, isVideoUrl(imageUrl)))
            }
            return mediaInfoList
        }
    }
}
