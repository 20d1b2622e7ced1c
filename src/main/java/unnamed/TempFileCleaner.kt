package unnamed

import android.content.Context
import java.io.File

/** Removes the files the post editor leaves behind (picked, cropped and thumbnail files). */
object TempFileCleaner {

    /** Empties the external cache, where picked and captured media are copied. */
    fun Context.deleteTempFiles() {
        externalCacheDir?.let { clear(it) }
    }

    /** Empties the app's internal cache. */
    fun Context.deleteCache() {
        clear(cacheDir)
    }

    private fun clear(dir: File) {
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
