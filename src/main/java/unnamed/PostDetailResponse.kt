package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A community post's media, as the media viewer reads it (getMediaList(), getUrl()). */
class PostDetailResponse : Serializable {
    @SerializedName("media") private var mediaList: List<Media> = listOf()

    fun getMediaList(): List<Media> = mediaList

    class Media : Serializable {
        @SerializedName("url") private var url: String = ""

        fun getUrl(): String = url
    }
}
