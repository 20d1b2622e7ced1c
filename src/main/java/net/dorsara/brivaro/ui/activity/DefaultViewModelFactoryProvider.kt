/*
 * Hands ViewModelLazy in MainActivity the activity's default ViewModel factory each time it is
 * invoked.
 */
package net.dorsara.brivaro.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
