/*
 * Builds a uCrop intent that writes the cropped picture to a new timestamp-named JPEG in the app
 * cache, at most 1080 by 1080 pixels and quality 90. The style decides the crop frame: Settling
 * gives a square with a circular dimmed layer, Dragging a free-form crop, and Idle keeps the
 * defaults.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import com.yalantis.ucrop.UCrop
import java.io.File
import net.dorsara.brivaro.application.BrivaroApp

/** Builds the uCrop intent for a picked or captured picture; the result is a JPEG in the cache. */
object CropIntents {

    fun newIntent(source: Uri?, cropStyle: ScrollState): Intent {
        val context = BrivaroApp.instance
        val destination = Uri.fromFile(File(context.cacheDir, "crop_${System.currentTimeMillis()}.jpg"))
        val options = UCrop.Options()
        options.setCompressionQuality(90)
        // A null source is passed on as Uri.EMPTY rather than refused.
        var crop = UCrop.of(source ?: Uri.EMPTY, destination).withMaxResultSize(1080, 1080)
        when (cropStyle) {
            is ScrollState.Settling -> {
                crop = crop.withAspectRatio(1f, 1f)
                options.setCircleDimmedLayer(true)
            }
            is ScrollState.Dragging -> options.setFreeStyleCropEnabled(true)
            is ScrollState.Idle -> {}
        }
        return crop.withOptions(options).getIntent(context)
    }
}
