package unnamed

import java.io.Serializable

/**
 * A picked photo or video for a community post: its path (local file or URL) and, for a local
 * video, the generated thumbnail; an empty thumbnailPath means none. A media already uploaded with
 * the post has the server's id, which an edit sends back.
 */
class MediaItem(
    var path: String = "",
    var isVideo: Boolean = false,
    var thumbnailPath: String = "",
    var id: String = ""
) : Serializable
