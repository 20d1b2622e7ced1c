/*
 * Delegate that inflates an activity's binding on first read and caches it until the activity's
 * lifecycle is destroyed.
 */
package com.brivaro.utils

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class ActivityViewBindingProperty<T : ViewBinding>(
    private val bindingInitializer: (LayoutInflater) -> T
) : ViewBindingProperty<T>() {

    operator fun getValue(thisRef: AppCompatActivity, property: KProperty<*>): T {
        return binding ?: run {
            val lifecycle = thisRef.lifecycle
            // Observing first lets the inherited destroy handler drop the cached binding.
            lifecycle.addObserver(this)
            setLifecycle(lifecycle)

            bindingInitializer(thisRef.layoutInflater).apply { binding = this }
        }
    }
}
