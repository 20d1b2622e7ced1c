package unnamed

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Picks a picture from the gallery and hands it to the crop screen: the gallery counterpart of
 * [CameraCapture] for the orders page's file uploads. Setting [cropStyle] opens the gallery; the
 * listener hears when nothing was picked.
 */
internal class SubscriptionHelper(
    activityResultCaller: ActivityResultCaller,
    cropLauncher: ActivityResultLauncher<Intent>,
    private val listener: Listener?
) {

    interface Listener {
        fun onFailure()
    }

    /** Registered here, so the caller must build this before it reaches the started state. */
    private val pickLauncher: ActivityResultLauncher<String> =
        activityResultCaller.registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri == null) {
                listener?.onFailure()
            } else {
                cropLauncher.launch(CropIntents.newIntent(uri, cropStyle))
            }
        }

    /** The crop style of the next pick; setting it opens the gallery. */
    var cropStyle: ScrollState = ScrollState.Idle
        set(value) {
            field = value
            pickLauncher.launch("image/*")
        }
}
