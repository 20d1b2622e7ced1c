/*
 * Function object that inflates ActivityCreateAccountBinding from a LayoutInflater, passed to the
 * activity's view binding delegate.
 */
package net.dorsara.brivaro.ui.activity

import android.view.LayoutInflater
import unnamed.ActivityCreateAccountBinding

internal object LayoutInflaterBinder: (LayoutInflater) -> ActivityCreateAccountBinding {
    override fun invoke(p: LayoutInflater): ActivityCreateAccountBinding = ActivityCreateAccountBinding.inflate(p)
}
