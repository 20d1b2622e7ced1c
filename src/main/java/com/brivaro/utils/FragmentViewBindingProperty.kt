/*
 * Delegate that binds a fragment's existing root view on first read, caching the result until the
 * view lifecycle ends; a later read after that binds the new view.
 */
package com.brivaro.utils

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class FragmentViewBindingProperty<T : ViewBinding>(
    private val viewBinder: (View) -> T
) : ViewBindingProperty<T>() {

    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: run {
            val lifecycle = thisRef.viewLifecycleOwner.lifecycle
            lifecycle.addObserver(this)
            setLifecycle(lifecycle)

            viewBinder(thisRef.requireView()).apply { binding = this }
        }
    }
}
