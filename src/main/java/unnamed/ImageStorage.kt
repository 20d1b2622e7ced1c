package unnamed

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.exifinterface.media.ExifInterface
import java.io.File

/**
 * Where the camera writes a picture: from Q on a pending MediaStore entry in Pictures, below Q a
 * file in the app's own Pictures folder (file uri). handleCapturedImage publishes it.
 */
object ImageStorage {

    fun createImageUri(context: Context): Uri? {
        val name = "IMG_${System.currentTimeMillis()}.jpg"
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } else {
            val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
            dir.mkdirs()
            Uri.fromFile(File(dir, name))
        }
    }

    fun handleCapturedImage(context: Context, uri: Uri?) {
        uri ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && uri.scheme == "content") {
            val values = ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }
            context.contentResolver.update(uri, values, null, null)
        } else {
            @Suppress("DEPRECATION")
            context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
        }
    }
}

/**
 * Turns the picture at uri upright by its EXIF orientation and writes it back; pictures without a
 * rotation are left as they are.
 */
fun correctImageOrientation(context: Context, uri: Uri?) {
    uri ?: return
    try {
        val degrees = context.contentResolver.openInputStream(uri)?.use {
            ExifInterface(it).rotationDegrees
        } ?: return
        if (degrees == 0) return
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) } ?: return
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        context.contentResolver.openOutputStream(uri, "wt")?.use {
            rotated.compress(Bitmap.CompressFormat.JPEG, 95, it)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
