/*
 * Makes each screen send its name to the host activity as the toolbar title, both when its view is
 * created and whenever it is shown again after being hidden. It also observes the view model's
 * event stream and passes API errors to the host activity. In onViewCreated the order is fixed:
 * the title first, then the view model observers, then initViews.
 */
package net.dorsara.brivaro.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import net.dorsara.brivaro.ui.ScreenContract
import net.dorsara.brivaro.ui.activity.BaseActivity
import net.dorsara.brivaro.ui.observe
import unnamed.ApiError
import unnamed.ErrorDialog

abstract class BaseScreenFragment(
    @LayoutRes layoutId: Int
) : BaseFragment(layoutId),
    ScreenContract {

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) notifyScreenName()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        notifyScreenName()
        observeViewModel()
        initViews(savedInstanceState)
    }

    /**
     * Does nothing if the host is not a BaseActivity or if getScreenName returns null.
     */
    protected fun notifyScreenName() {
        (activity as? BaseActivity)?.let { baseActivity ->
            getScreenName()?.let { baseActivity.setToolbarTitle(it) }
        }
    }

    open fun observeViewModel() {
        viewModel.events.observe(viewLifecycleOwner, ::onEventReceived)
    }

    /**
     * Clears any error snackbar on the host activity; onLeave calls it after its superclass
     * handling.
     */
    private fun notifyActivityInitialized() {
        (activity as? BaseActivity)?.dismissErrorSnackbar()
    }

    override fun onLeave() {
        super.onLeave()
        notifyActivityInitialized()
    }

    /**
     * A null error is ignored; the dialog, which may be null, is passed to the host as is.
     */
    override fun onActionInvoked(error: ApiError?, dialog: ErrorDialog?) {
        error?.let { (activity as? BaseActivity)?.handleError(it, dialog) }
    }

}
