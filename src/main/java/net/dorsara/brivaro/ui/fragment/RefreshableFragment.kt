/*
 * Base for screen fragments whose content loads through onRefresh, which runs once after the view
 * is first created; reset, onRefresh and onReload are empty hooks, and subclasses supply a list
 * layout.
 */
package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes

abstract class RefreshableFragment(@LayoutRes contentLayoutId: Int) : BaseScreenFragment
(contentLayoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // refresh only on first creation, not when the state is restored
        if (savedInstanceState == null) onRefresh()
    }

    open fun reset() {}

    open fun onRefresh() {}

    open fun onReload() {}

    abstract fun getListLayoutRes(): Int
}
