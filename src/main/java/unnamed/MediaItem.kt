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
) : Serializable {
    /** The picker's short names, read by the tab shell: the item's uri (here its path, null when none) and the uri it keeps for the post. */
    fun b(): String? = path.ifEmpty { null }
    var k0: String
        get() = path
        set(value) { path = value }
}
