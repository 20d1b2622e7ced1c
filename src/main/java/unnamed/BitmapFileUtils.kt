package unnamed

import android.graphics.Bitmap
import androidx.documentfile.provider.DocumentFile
import java.io.File
import java.io.FileOutputStream
import net.dorsara.brivaro.application.BrivaroApp

/** Profile photos: scaled down before upload and written back over the cropped file. */
object BitmapFileUtils {

    const val MAX_SIDE = 1080

    /**
     * The bitmap shrunk so its longer side is at most [MAX_SIDE], keeping the aspect ratio. A
     * bitmap that already fits is returned as it is.
     */
    fun scaleDownBitmap(bitmap: Bitmap): Bitmap {
        val longer = maxOf(bitmap.width, bitmap.height)
        if (longer <= MAX_SIDE) return bitmap
        val scale = MAX_SIDE.toFloat() / longer
        val width = maxOf(1, Math.round(bitmap.width * scale))
        val height = maxOf(1, Math.round(bitmap.height * scale))
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }

    fun normalize(bitmap: Bitmap) = scaleDownBitmap(bitmap)

    /** Writes the bitmap to [file], as PNG for a ".png" name and as JPEG otherwise. */
    fun saveBitmapToFile(bitmap: Bitmap, file: File) {
        val png = file.extension.equals("png", ignoreCase = true)
        FileOutputStream(file).use {
            bitmap.compress(if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 90, it)
        }
    }

    fun saveToFile(bitmap: Bitmap, file: File) = saveBitmapToFile(bitmap, file)

    /**
     * Writes the bitmap as PNG into [document] (the saved QR code). Nothing is written when either
     * is null.
     */
    fun saveBitmapToDocument(bitmap: Bitmap?, document: DocumentFile?) {
        if (bitmap == null || document == null) return
        BrivaroApp.instance.contentResolver.openOutputStream(document.uri)?.use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
