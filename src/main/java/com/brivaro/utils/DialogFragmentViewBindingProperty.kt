/*
 * Delegate that inflates a dialog fragment's binding with its layout inflater on first read,
 * caching it until the fragment's view lifecycle is destroyed.
 */
package com.brivaro.utils

import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class DialogFragmentViewBindingProperty<T : ViewBinding>(
    private val bindingInitializer: (LayoutInflater) -> T
) : ViewBindingProperty<T>() {

    operator fun getValue(thisRef: DialogFragment, property: KProperty<*>): T {
        return binding ?: run {
            // Reading before the view lifecycle exists makes viewLifecycleOwner throw.
            val lifecycle = thisRef.viewLifecycleOwner.lifecycle
            lifecycle.addObserver(this)
            setLifecycle(lifecycle)

            bindingInitializer(thisRef.layoutInflater).apply { binding = this }
        }
    }
}
