package unnamed

/**
 * A [LifecycleListener] for [PermissionRequester] under readable names. Override either
 * onGranted/onDenied or onStop/onStart: onStop (onStop2) is the granted outcome and onStart
 * (onStart2) the denied one.
 */
interface PermissionListener : LifecycleListener {

    fun onGranted() {}

    fun onDenied() {}

    fun onStop() = onGranted()

    fun onStart() = onDenied()

    override fun onStop2() = onStop()

    override fun onStart2() = onStart()
}
