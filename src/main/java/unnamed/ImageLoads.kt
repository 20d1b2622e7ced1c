package unnamed

import android.widget.ImageView
import java.io.File

/** Loads a local image file into [view] (ImageLoader.loadFile). */
fun loadImageFile(file: File?, view: ImageView) = ImageLoader.loadFile(file, view)
