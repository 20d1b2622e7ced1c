/*
 * Stores a lifecycle listener and, each time one is set, has the camera permission requester make
 * a request with it.
 */
package net.dorsara.brivaro.ui.activity

import unnamed.LifecycleListener
import unnamed.PermissionRequester

open class ListenerActivity : BaseActivity() {

    private var listener: LifecycleListener? = null
    private val listenerHelper = PermissionRequester.presets.forCamera(this)

    fun setListener(listener: LifecycleListener) {
        this.listener = listener
        listenerHelper.request(this, listener)
    }
}
