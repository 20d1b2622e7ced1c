package net.dorsara.brivaro.util

import unnamed.CommunityPostDetail

/** Media list helpers for the community post detail pager. */
object MediaInfoUtils {

    /** One MediaInfo per post media, in order; a media whose type names "video" is a video. */
    fun fromPost(post: CommunityPostDetail): ArrayList<MediaInfo> {
        val list = arrayListOf<MediaInfo>()
        post.media.forEach { list.add(MediaInfo(it.url, it.type.contains("video"))) }
        return list
    }

    /** The index of the media with this url, or -1. */
    fun getIndex(mediaInfoList: List<MediaInfo>, url: String?): Int =
        MediaInfoFactory.indexOfUrl(mediaInfoList, url ?: "")
}
