/*
 * Shows a dialog explaining that a runtime permission is needed and offering to open the settings
 * screen for this app. showRationaleDialog builds the message from the permission's display name,
 * builds and shows the dialog, and returns it. The positive button closes the dialog and launches
 * a settings intent through the caller's ActivityResultLauncher. That intent targets a
 * vendor-specific permission screen for a few device brands and the standard app details screen
 * otherwise. The cancel button runs the caller's listener.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import net.dorsara.brivaro.R

class PermissionRationaleHelper {

    companion object {
        /**
         * Display names used from Android 10 on; both storage permissions map to the same string,
         * and any permission missing here yields the generic message.
         */
        private val permissionResIds = mapOf(
            Manifest.permission.READ_EXTERNAL_STORAGE to R.string.permission_name_storage,
            Manifest.permission.WRITE_EXTERNAL_STORAGE to R.string.permission_name_storage,
            Manifest.permission.CAMERA to R.string.permission_name_camera,
            Manifest.permission.RECORD_AUDIO to R.string.permission_name_microphone
        )

        fun showRationaleDialog(
            activity: Activity,
            appSettingLauncher: ActivityResultLauncher<Intent>,
            permission: String,
            onCancelClickListener: DialogInterface.OnClickListener
        ): AlertDialog {
            val message = getRationaleMessage(activity, permission)
            val dialog = buildDialog(activity, appSettingLauncher, message, onCancelClickListener)
            dialog.show()

            return dialog
        }

        private fun buildDialog(
            activity: Activity,
            appSettingLauncher: ActivityResultLauncher<Intent>,
            message: String,
            onCancelClickListener: DialogInterface.OnClickListener
        ): AlertDialog {
            // Not cancelable, so a back press or an outside tap leaves it open and it closes
            // through its buttons.
            val builder = AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, onCancelClickListener)
                .setPositiveButton(R.string.permission_settings) { dialog, _ ->
                    dialog.dismiss()
                    // Dismisses first, then launches; the intent is built at click time from the
                    // application context, so the brand check runs on every click.
                    appSettingLauncher.launch(createSettingsIntent(activity.applicationContext))
                }
            return builder.create()
        }

        private fun getRationaleMessage(context: Context, permission: String): String {
            val permissionName =
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    context.packageManager?.let { pm ->
                        getPermissionGroupLabel(pm, permission)
                    }
                } else {
                    permissionResIds[permission]?.let { resId ->
                        context.getString(resId)
                    }
                }

            // A null name, from an unmapped permission, a permission with no group or a null
            // package manager, falls back to the generic message; otherwise the name is inserted
            // with format.
            return if (permissionName == null) {
                context.getString(R.string.permission_no_requirement)
            } else {
                context.getString(R.string.permission_requirement).format(permissionName)
            }
        }

        /**
         * Returns null when the permission has no group; an unknown permission name makes
         * getPermissionInfo throw NameNotFoundException, which propagates to showRationaleDialog's
         * caller.
         */
        private fun getPermissionGroupLabel(packageManager: PackageManager, permission: String) =
            packageManager
                .getPermissionInfo(permission, 0)
                .group?.let {
                    packageManager.getPermissionGroupInfo(it, PackageManager.GET_META_DATA).let { info ->
                        info.loadLabel(packageManager).toString()
                    }
                }

        // Some vendors use their own permission settings screen
        private fun createSettingsIntent(context: Context): Intent {
            // Lowercasing makes the brand match case-insensitive; each recognized brand has its
            // own intent builder and every other brand gets the app details intent.
            val brand = Build.BRAND.lowercase()

            return when {
                TextUtils.equals(brand, "redmi") || TextUtils.equals(brand, "xiaomi") ->
                    createMiuiIntent(context)
                TextUtils.equals(brand, "meizu") ->
                    createMeizuIntent(context)
                TextUtils.equals(brand, "huawei") || TextUtils.equals(brand, "honor") ->
                    createHuaweiIntent(context)
                else -> createAppDetailsIntent(context)
            }
        }

        private fun createAppDetailsIntent(context: Context): Intent {
            val intent = Intent()
            intent.addFlags(0)
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            // A package URI naming this app, so the settings screen opens on this app's details
            // page.
            val uri = Uri.fromParts("package", context.packageName, null)
            intent.data = uri

            return intent
        }

        private fun createMiuiIntent(context: Context): Intent {
            var intent: Intent
            // Names a specific activity in the vendor's security app and passes this package name
            // as an extra. If building throws, it tries a second activity name, then falls back to
            // the app details intent.
            try {
                intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                intent.setClassName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.PermissionsEditorActivity"
                )
                intent.putExtra("extra_pkgname", context.packageName)
            } catch (e: Exception) {
                try {
                    intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                    intent.setClassName(
                        "com.miui.securitycenter",
                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                    )
                    intent.putExtra("extra_pkgname", context.packageName)
                } catch (e1: Exception) {
                    intent = createAppDetailsIntent(context)
                }
            }
            return intent
        }

        private fun createHuaweiIntent(context: Context): Intent {
            var intent: Intent
            try {
                intent = Intent()
                // Opens a fixed activity in the vendor's system manager in a new task; no package
                // name is passed.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.component = ComponentName(
                    "com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"
                )
            } catch (e: Exception) {
                e.printStackTrace()
                intent = createAppDetailsIntent(context)
            }
            return intent
        }

        private fun createMeizuIntent(context: Context): Intent {
            var intent: Intent
            try {
                // Uses the vendor's security action with the default category and this package
                // name as an extra.
                intent = Intent("com.meizu.safe.security.SHOW_APPSEC")
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.putExtra("packageName", context.packageName)
            } catch (e: Exception) {
                e.printStackTrace()
                intent = createAppDetailsIntent(context)
            }
            return intent
        }

    }
}
