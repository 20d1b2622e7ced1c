// Stand-in for the YPX image picker's video helper (com.ypx.imagepicker, not served): writes a
// video's first frame as a JPEG to the cache and hands its path on the main thread (null when no
// frame could be read).
package com.ypx.imagepicker.utils

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileOutputStream

object VideoThumbnails {

    @JvmStatic
    fun generate(context: Context, videoPath: String, callback: (String?) -> Unit) {
        Thread {
            val path = try {
                val retriever = MediaMetadataRetriever()
                try {
                    if (videoPath.startsWith("content:")) retriever.setDataSource(context, Uri.parse(videoPath))
                    else retriever.setDataSource(Uri.parse(videoPath).path ?: videoPath)
                    retriever.getFrameAtTime(0)?.let { frame ->
                        val file = File(context.cacheDir, "thumb_${System.currentTimeMillis()}.jpg")
                        FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 85, it) }
                        file.absolutePath
                    }
                } finally {
                    retriever.release()
                }
            } catch (e: Exception) {
                null
            }
            Handler(Looper.getMainLooper()).post { callback(path) }
        }.start()
    }
}
