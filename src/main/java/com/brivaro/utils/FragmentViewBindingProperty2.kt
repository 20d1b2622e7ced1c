/*
 * Delegate like the fragment one that binds an existing view, except it inflates a new binding
 * from the fragment's layout inflater.
 */
package com.brivaro.utils

import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class FragmentViewBindingProperty2<T : ViewBinding>(
    private val bindingInitializer: (LayoutInflater) -> T
) : ViewBindingProperty<T>() {

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: run {
            val lifecycle = thisRef.viewLifecycleOwner.lifecycle
            lifecycle.addObserver(this)
            setLifecycle(lifecycle)

            // Inflation itself needs no created view, but the lifecycle lookup above does.
            bindingInitializer(thisRef.layoutInflater).apply { binding = this }
        }
    }
}
