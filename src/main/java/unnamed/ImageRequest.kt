package unnamed

import android.net.Uri

/** An image that ImageLoader put into a view, by its source. */
class ImageRequest(val uri: Uri)
