// Stand-in for uCrop's crop screen (see UCrop.kt): no gestures, it crops the centre of the source
// image to the requested aspect ratio, scales it down to the maximum size when one is set, writes
// it to the output uri and finishes with RESULT_OK (UCrop.RESULT_ERROR and the error on failure).
package com.yalantis.ucrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import java.io.IOException

class UCropActivity : Activity() {

    /**
     * Unlike uCrop's screen, where the user moves and scales the image under a crop frame and
     * confirms, this one shows nothing: it crops, writes and finishes within onCreate, and never
     * reads the circle-layer or hide-controls options.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input: Uri? = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)
        val output: Uri? = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
        try {
            if (input == null || output == null) throw IOException("Both input and output Uri must be specified")
            val cropped = crop(decode(input))
            val quality = intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90)
            (if (output.scheme == "file") java.io.FileOutputStream(output.path) else contentResolver.openOutputStream(output))?.use {
                cropped.compress(Bitmap.CompressFormat.JPEG, quality, it)
            } ?: throw IOException("Cannot write $output")
            setResult(RESULT_OK, Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.width)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.height))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }

    private fun decode(uri: Uri): Bitmap =
        (if (uri.scheme == "file") java.io.FileInputStream(uri.path) else contentResolver.openInputStream(uri))?.use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Cannot decode $uri")

    private fun crop(source: Bitmap): Bitmap {
        val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
        val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
        var width = source.width
        var height = source.height
        // A free-style request drops the ratio here and keeps the whole image, whereas in uCrop it
        // only lets the user resize the frame.
        if (ratioX > 0 && ratioY > 0 && !intent.getBooleanExtra(UCrop.EXTRA_FREE_STYLE_CROP, false)) {
            if (width * ratioY > height * ratioX) width = (height * ratioX / ratioY).toInt()
            else height = (width * ratioY / ratioX).toInt()
        }
        var result = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2,
            maxOf(width, 1), maxOf(height, 1))
        val maxX = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0)
        val maxY = intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0)
        if (maxX > 0 && maxY > 0 && (result.width > maxX || result.height > maxY)) {
            val scale = minOf(maxX.toFloat() / result.width, maxY.toFloat() / result.height)
            result = Bitmap.createScaledBitmap(result, maxOf((result.width * scale).toInt(), 1),
                maxOf((result.height * scale).toInt(), 1), true)
        }
        return result
    }
}
