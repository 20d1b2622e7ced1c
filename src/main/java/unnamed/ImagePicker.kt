package unnamed

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.ypx.imagepicker.activity.crop.ImagePickAndCropActivity
import com.ypx.imagepicker.bean.ImageItem
import java.io.Serializable

/** Look of the picker screen; the picker draws its grid with the defaults. */
class ImagePickerStyle : Serializable

/** Kinds of media the picker lists, by MIME type. */
enum class MediaType(val mimeType: String) {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    BMP("image/bmp"),
    WEBP("image/webp"),
    MPEG("video/mpeg"),
    MP4("video/mp4"),
    AVI("video/avi"),
    MKV("video/x-matroska"),
    WEBM("video/webm"),
    TS("video/mp2ts"),
    QUICKTIME("video/quicktime"),
    THREEGPP("video/3gpp");

    val isVideo: Boolean get() = mimeType.startsWith("video/")
}

/** Result codes of the picker screen: PICK_OK comes with the "pickerResult" items. */
enum class PickerResultCode(val code: Int, val message: String) {
    PICK_OK(ImagePicker.RESULT_CODE_PICKED, "picked"),
    CANCEL(ImagePicker.RESULT_CODE_CANCEL, "cancel"),
    PERMISSION_DENIED(ImagePicker.RESULT_CODE_PERMISSION, "permission denied"),
    UNKNOWN(-1, "unknown error");

    companion object {
        fun valueOf(code: Int): PickerResultCode = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}

/**
 * Options for one pick: how many items, which media types, the video length range and whether the
 * camera is offered. start() opens ImagePickAndCropActivity through the caller's launcher; its
 * result is PickerResultCode.PICK_OK.code with the picked items under RESULT_KEY.
 */
class ImagePicker private constructor(val style: ImagePickerStyle) : Serializable {
    var maxCount = 9
        private set
    var spanCount = 4
        private set
    var mimeTypes: Set<MediaType> = MediaType.values().toSet()
        private set
    var selectedItem: ImageItem? = null
        private set
    var showCamera = false
        private set
    var videoMaxDuration = Long.MAX_VALUE
        private set
    var videoMinDuration = 0L
        private set

    fun maxCount(count: Int) = apply { maxCount = count }
    fun spanCount(count: Int) = apply { spanCount = count }
    fun mimeTypes(types: Set<MediaType>) = apply { mimeTypes = HashSet(types) }
    fun selectedItem(item: ImageItem?) = apply { selectedItem = item }
    fun showCamera(show: Boolean) = apply { showCamera = show }
    fun videoMaxDuration(millis: Long) = apply { videoMaxDuration = millis }
    fun videoMinDuration(millis: Long) = apply { videoMinDuration = millis }

    /** Whether a video of this length (ms) may be picked. */
    fun acceptsVideo(durationMillis: Long) = durationMillis in videoMinDuration..videoMaxDuration

    fun start(activity: Activity, caller: Fragment?, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(Intent(activity, ImagePickAndCropActivity::class.java).putExtra(EXTRA_OPTIONS, this))
    }

    companion object {
        const val RESULT_KEY = "pickerResult"
        const val EXTRA_OPTIONS = "EXTRA_PICKER_OPTIONS"
        const val RESULT_CODE_PICKED = 1433
        const val RESULT_CODE_CANCEL = 1434
        const val RESULT_CODE_PERMISSION = 1435

        fun create(style: ImagePickerStyle) = ImagePicker(style)
    }
}
