package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer
import net.dorsara.brivaro.ui.ViewDelegate
import net.dorsara.brivaro.ui.activity.BaseActivity
import net.dorsara.brivaro.ui.activity.MainActivity
import unnamed.ApiError
import unnamed.ErrorDialog

abstract class NavigationFragment(@LayoutRes contentLayoutId: Int) : BaseFragment
(contentLayoutId), ViewDelegate {

    override fun onError(apiError: ApiError?, errorDialog: ErrorDialog?) {
        // Null errors are dropped, and errors are only handled when the host is a BaseActivity.
        apiError?.let {
            (activity as? BaseActivity)?.handleError(it, errorDialog)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Hidden fragments keep their view, so the toolbar title is reset each time this one
            // is shown.
            refreshTitle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: title, then observers, then onInit, so subclass setup runs with observers
        // already attached.
        refreshTitle()
        observeData()
        onInit(savedInstanceState)
    }

    /**
     * Observes the view model's [androidx.lifecycle.LiveData]. Override this method to observe
     * further data and update the UI.
     */
    open fun observeData() {
        // Bound to the view's lifecycle, so this observer is removed when the view is destroyed.
        viewModel.events.observe(viewLifecycleOwner, Observer { event ->
            onEventReceived(event)
        })
    }

    protected fun refreshTitle() {
        (activity as? MainActivity)?.let { activity ->
            activity.titleText?.let { activity.setToolbarTitle(it) }
        }
    }
}
