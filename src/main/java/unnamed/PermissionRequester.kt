/*
 * Asks the user for a fixed set of runtime permissions and reports to a weakly held
 * LifecycleListener, calling onStop2 when every permission is granted and onStart2 otherwise. Both
 * result launchers are registered during construction, so AndroidX requires the object to be
 * created before its activity or fragment is started. request stores the activity and listener,
 * then either reports at once or opens the system prompt. The prompt's result goes through
 * onPermissionsResult and, on a denial, through handlePermissionResult, whose dialog can lead to
 * the settings launcher.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

class PermissionRequester(
    activityResultCaller: ActivityResultCaller,
    private val permissions: Array<String>
) {
    /**
     * Set by each request call. The reference is weak so the requester does not keep the listener
     * or activity alive, and a cleared reference silently drops the callback.
     */
    private var listenerRef: WeakReference<LifecycleListener>? = null
    private var activityRef: WeakReference<Activity>? = null

    private val settingsLauncher: ActivityResultLauncher<Intent> =
        activityResultCaller.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The settings screen's result code is ignored, and the permissions are checked again
            // on return.
            if (hasPermissions()) {
                listenerRef?.get()?.onStop2()
            } else {
                listenerRef?.get()?.onStart2()
            }
        }

    /**
     * Example: if the single camera permission is granted in the prompt, hasPermissions returns
     * true and onStop2 fires without the map being read.
     */
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        if (hasPermissions()) {
            listenerRef?.get()?.onStop2()
        } else {
            handlePermissionResult(result)
        }
    }

    private val permissionLauncher = activityResultCaller.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        ::onPermissionsResult
    )

    private fun hasPermissions(): Boolean {
        // A cleared activity counts as not granted, so callers then report onStart2.
        val activity = activityRef?.get() ?: return false

        for (permission in permissions) {
            Log.d("PermissionsService", ContextCompat.checkSelfPermission(activity, permission).toString() + ", $permission")
            if (ContextCompat.checkSelfPermission(
                    activity,
                    permission
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return false
            }
        }
        return true
    }

    private fun handlePermissionResult(result: Map<String, Boolean>) {
        val activity = activityRef?.get() ?: return
        val listener = listenerRef?.get() ?: return

        var shouldShowRationale = false
        var deniedPermission: String? = null

        // A denied permission with a rationale reports denial; otherwise the first denied one gets the settings dialog.
        for ((permission, granted) in result) {
            if (!granted) {
                // Keeps the first denied permission in the map's iteration order, and later
                // denials do not replace it.
                deniedPermission = deniedPermission ?: permission
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    shouldShowRationale = true
                    break
                }
            }
        }

        when {
            shouldShowRationale -> {
                listener.onStart2()
            }
            deniedPermission != null -> {
                // Passes settingsLauncher so that this path's return is handled by the launcher's
                // re-check, while the two-argument lambda reports not granted.
                PermissionRationaleHelper.showRationaleDialog(
                    activity,
                    settingsLauncher,
                    deniedPermission
                ) { _, _ ->
                    listener.onStart2()
                }
            }
            else -> {
                // No denial in the result: granted, unless the result was empty (an interrupted
                // request) and a permission is still missing.
                if (hasPermissions()) listener.onStop2() else listener.onStart2()
            }
        }
    }

    fun request(
        activity: ComponentActivity?,
        lifecycleListener: LifecycleListener
    ) {
        // A null activity, such as from a fragment that is not attached, returns without calling
        // the listener at all.
        activity ?: return
        activityRef = WeakReference(activity)

        listenerRef = WeakReference(lifecycleListener)

        if (hasPermissions()) {
            listenerRef?.get()?.onStop2()
        } else {
            // Launches with the whole array, including permissions that are already granted.
            permissionLauncher.launch(permissions)
        }
    }

    fun request(fragment: Fragment, lifecycleListener: LifecycleListener) =
        request(fragment.activity, lifecycleListener)

    companion object PermissionPresets {
        // Returns the companion itself, so presets.forCamera(...) and
        // PermissionRequester.forCamera(...) are the same call.
        val presets: PermissionPresets get() = this

        // Each factory only fixes the permission array. Like the constructor, it registers
        // launchers and must run before the caller starts.
        fun forCamera(activityResultCaller: ActivityResultCaller): PermissionRequester {
            val permissions = arrayOf(Manifest.permission.CAMERA)
            return PermissionRequester(activityResultCaller, permissions)
        }

        fun forStorage(activityResultCaller: ActivityResultCaller): PermissionRequester {
            val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            return PermissionRequester(activityResultCaller, permissions)
        }

        fun forStorageAndCamera(activityResultCaller: ActivityResultCaller): PermissionRequester {
            val permissions = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
            )
            return PermissionRequester(activityResultCaller, permissions)
        }

        fun forCameraAndAudio(activityResultCaller: ActivityResultCaller): PermissionRequester {
            val permissions = arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
            return PermissionRequester(activityResultCaller, permissions)
        }
    }
}
