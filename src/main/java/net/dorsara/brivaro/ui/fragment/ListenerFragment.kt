/*
 * Passes a lifecycle listener to a camera-preset permission requester created for this fragment,
 * keeping the listener only when remember is true; nothing is requested while no activity is
 * attached.
 */
package net.dorsara.brivaro.ui.fragment

import androidx.annotation.LayoutRes
import unnamed.LifecycleListener
import unnamed.PermissionRequester

open class ListenerFragment(@LayoutRes contentLayoutId: Int) : BaseFragment
(contentLayoutId) {

    private var listener: LifecycleListener? = null

    private var listenerDelegate =
        PermissionRequester.presets.forCamera(this)

    fun setListener(listener: LifecycleListener, remember: Boolean) {
        if (remember) this.listener = listener

        activity?.apply {
            listenerDelegate.request(this, listener)
        }
    }
}
