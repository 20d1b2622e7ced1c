/*
 * Base delegate holding a cached binding and the observed lifecycle; subclasses set both on first
 * read, and a destroy event clears them.
 */
package com.brivaro.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding

open class ViewBindingProperty<T : ViewBinding> : LifecycleObserver {

    protected var binding: T? = null

    private var lifecycle: Lifecycle? = null

    protected fun setLifecycle(lifecycle: Lifecycle?) {
        this.lifecycle = lifecycle
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle?.removeObserver(this)
        lifecycle = null
        // Null here makes the next read rebuild the binding.
        binding = null
    }
}
