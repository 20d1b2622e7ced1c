package unnamed

import android.widget.ImageView
import java.io.File

/** Loads an image URL into [view] (ImageLoader.loadImage). */
fun loadImage(url: String?, view: ImageView) = ImageLoader.loadImage(url, view)

/** Loads a local image file into [view] (ImageLoader.loadFile). */
fun loadImageFile(file: File?, view: ImageView) = ImageLoader.loadFile(file, view)
