/*
 * Describes one media item, an image or video URI with a playback position, and carries it between
 * Android components through a Parcel. Fields are written and read back in the fixed order uri,
 * isVideo byte, position.
 */
package net.dorsara.brivaro.util

import android.os.Parcel
import android.os.Parcelable

class MediaInfo : Parcelable {

    val uri: String
    val isVideo: Boolean
    var position: Long = 0

    /** Where a video was paused; the post detail screen's name for position. */
    var pausingPosition: Long
        get() = position
        set(value) { position = value }

    constructor(uri: String, isVideo: Boolean) {
        this.uri = uri
        this.isVideo = isVideo
    }

    constructor(parcel: Parcel) {
        uri = parcel.readString()!!
        isVideo = parcel.readByte() != 0.toByte()
        position = parcel.readLong()
    }

    /**
     * Two items are equal when their uri and isVideo match, and their positions also match for
     * videos only. For example, two image entries at positions 0 and 4000 are equal, while two
     * video entries at those positions are not.
     */
    override fun equals(other: Any?): Boolean {
        val otherMediaInfo = other as? MediaInfo ?: return false
        val areVideos = isVideo == otherMediaInfo.isVideo
        // Positions only matter when both items are videos
        if (!areVideos || (isVideo && position != otherMediaInfo.position))
            return false
        return uri == otherMediaInfo.uri
    }

    override fun hashCode(): Int {
        // Position is left out so that items that are equal under equals always share a hash code.
        return 31 * uri.hashCode() + isVideo.hashCode()
    }

    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(uri)
        parcel?.writeByte(if (isVideo) 1 else 0)
        parcel?.writeLong(position)
    }

    override fun describeContents(): Int {
        TODO("Not yet implemented")
    }

    companion object CREATOR : Parcelable.Creator<MediaInfo> {
        override fun createFromParcel(parcel: Parcel): MediaInfo {
            return MediaInfo(parcel)
        }

        override fun newArray(size: Int): Array<out MediaInfo?> {
            return arrayOfNulls(size)
        }
    }

}
