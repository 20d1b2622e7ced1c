package unnamed

import android.content.Context
import java.io.File

/** Files for recordings that are trimmed before they are kept. */
object TempFileHelper {

    fun createFile(context: Context): File {
        val dir = File(context.cacheDir, "videos")
        dir.mkdirs()
        return File(dir, "VID_${System.currentTimeMillis()}.mp4")
    }
}
