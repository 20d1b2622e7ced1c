package unnamed

import net.dorsara.brivaro.R

/** Strings of the permission rationale dialog (PermissionRationaleHelper). */
object RationaleRes {
    const val storage = R.string.permission_name_storage
    const val camera = R.string.permission_name_camera
    const val microphone = R.string.permission_name_microphone
    const val settings = R.string.permission_settings
    const val permissionRequirement = R.string.permission_requirement
    const val noPermissionRequirement = R.string.permission_no_requirement
}
