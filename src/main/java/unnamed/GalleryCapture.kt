package unnamed

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Picks a picture from the gallery and launches the crop for it, the gallery twin of
 * CameraCapture.
 *
 * @param cropLauncher Will launch a crop activity after a picture has been picked.
 * @param listener To be notified when no picture was picked.
 */
open class GalleryCapture(
        activityResultCaller: ActivityResultCaller,
        cropLauncher: ActivityResultLauncher<Intent>,
        private val listener: Listener?) {

    private val pickLauncher: ActivityResultLauncher<String>
    private var cropStyle: ScrollState = ScrollState.Idle.Instance

    interface Listener {
        fun onFailure()
    }

    init {
        pickLauncher = activityResultCaller.registerForActivityResult(
                ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri == null) {
                listener?.onFailure()
            } else {
                cropLauncher.launch(CropIntents.newIntent(uri, cropStyle))
            }
        }
    }

    fun startCapture() {
        pickLauncher.launch("image/*")
    }

    /** Stores the crop style and opens the gallery. */
    fun setCropStyle(cropStyle: ScrollState) {
        this.cropStyle = cropStyle
        startCapture()
    }

    fun launch(options: ScrollState) = setCropStyle(options)
}

typealias GalleryImagePicker = GalleryCapture

internal typealias CameraImagePicker = CameraCapture

/** The gallery picker under the name the order-upload screen uses. */
class SubscriptionHelper(
        activityResultCaller: ActivityResultCaller,
        cropLauncher: ActivityResultLauncher<Intent>,
        listener: Listener?) : GalleryCapture(activityResultCaller, cropLauncher, listener) {

    interface Listener : GalleryCapture.Listener
}
