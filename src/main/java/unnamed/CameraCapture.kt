/*
 * Takes a photo with a camera app and then hands it to a crop screen. Construction registers a
 * TakePicture launcher whose result goes to handleResult. startCapture, setCropStyle or launch
 * creates an output URI, grants camera apps access to it and starts the capture. On success the
 * saved image is processed, its orientation corrected, and a crop intent built with the stored
 * crop style is sent through cropLauncher; a failed capture notifies the listener. photoUri and
 * cropStyle carry state from the launch to the result.
 */
package unnamed

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import java.io.File
import net.dorsara.brivaro.application.BrivaroApp

/**
 * Take a picture with Camera.
 *
 * <p><strong>How to use it?</strong></p>
 *
 * <code>
 *   cameraCapture = new CameraCapture(this, cropPhotoLauncher, listener);
 *   cameraCapture.startCapture();
 * </code>
 *
 * @param cropLauncher Will launch a crop activity after a picture has been taken.
 * @param listener To be notified when no picture was taken.
 */
internal class CameraCapture(
        activityResultCaller: ActivityResultCaller,
        cropLauncher: ActivityResultLauncher<Intent>,
        private val listener: Listener?) {

    private val captureLauncher: ActivityResultLauncher<Uri>

    /**
     * Set in launchCamera to the URI from ImageStorage before any FileProvider wrapping, then read
     * in handleResult; null until a capture has been launched.
     */
    private var photoUri: Uri? = null
    private var cropStyle: ScrollState = ScrollState.Idle.Instance

    interface Listener {
        fun onFailure()
    }

    /**
     * Registration sits in the constructor because AndroidX requires launchers to be registered
     * before the caller is started; the callback passes the capture's success flag to
     * handleResult.
     */
    init {
        captureLauncher = activityResultCaller.registerForActivityResult(
                ActivityResultContracts.TakePicture()) { success: Boolean ->
            handleResult(cropLauncher, success)
        }
    }

    private fun launchCamera() {
        val context = BrivaroApp.instance
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Uri the camera app writes the picture to
        var mediaStoreOutputUri = ImageStorage.createImageUri(context) ?: return
        photoUri = mediaStoreOutputUri
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Android 10 the created URI's path is treated as a file, so it is wrapped as a
            // content URI through the FileProvider authority "<package>.provider"; photoUri keeps
            // the unwrapped URI.
            mediaStoreOutputUri = FileProvider.getUriForFile(
                    context,
                    context.packageName + ".provider",
                    File(mediaStoreOutputUri.path!!))
        }

        val resolveInfoList = context.packageManager
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        // With no activity able to handle image capture, returns without launching and without
        // calling the listener.
        if (resolveInfoList.isEmpty()) {
            return
        }
        // Every matching camera package gets read and write access to the output URI.
        for (resolveInfo in resolveInfoList) {
            context.grantUriPermission(
                    resolveInfo.activityInfo.packageName,
                    mediaStoreOutputUri,
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        captureLauncher.launch(mediaStoreOutputUri)
    }

    private fun handleResult(cropLauncher: ActivityResultLauncher<Intent>, success: Boolean) {
        if (!success) {
            listener?.onFailure()
            return
        }
        val context = BrivaroApp.instance
        ImageStorage.handleCapturedImage(context, photoUri)

        // Check "orientation"
        correctImageOrientation(context, photoUri)

        // Crop
        val intent = CropIntents.newIntent(photoUri, cropStyle)
        cropLauncher.launch(intent)
    }

    fun startCapture() {
        launchCamera()
    }

    fun setCropStyle(cropStyle: ScrollState) {
        // cropStyle is assigned after the launch call and is read only when the capture result
        // reaches handleResult.
        startCapture()
        this.cropStyle = cropStyle
    }

    fun launch(options: ScrollState) = setCropStyle(options)
}
