/*
 * Hands ViewModelLazy in MainActivity the activity's ViewModelStore, where UserViewModel is kept.
 */
package net.dorsara.brivaro.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
