/*
 * Factory functions for the binding delegates, each choosing a delegate by host type and by
 * whether it inflates a new binding or binds an existing view.
 */
package com.brivaro.utils

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding

fun <T : ViewBinding> viewBindingDialogFragment(
    bindingInitializer: (LayoutInflater) -> T
) = DialogFragmentViewBindingProperty(bindingInitializer)

/**
 * Binds the view from requireView, so read only after onCreateView returns.
 */
fun <T : ViewBinding> viewBindingFragment(
    viewBinder: (View) -> T
) = FragmentViewBindingProperty(viewBinder)

fun <T : ViewBinding> viewBindingActivity(
    bindingInitializer: (LayoutInflater) -> T
) = ActivityViewBindingProperty(bindingInitializer)

/** The account screen's name for [viewBindingActivity]. */
fun <T : ViewBinding> activityViewBinding(
    bindingInitializer: (LayoutInflater) -> T
) = viewBindingActivity(bindingInitializer)


fun <T : ViewBinding> viewBindingFragmentWithInflater(
    bindingInitializer: (LayoutInflater) -> T
) = FragmentViewBindingProperty2(bindingInitializer)
