/*
 * Same create sequence as BaseViewBindingActivity, but for screens that implement ViewDelegate. It
 * sets the binding's root as content, then calls prepare, toolbar, address form, view-model event
 * observation and view setup, in that order. Null errors are ignored, and all others go to
 * showError.
 */
package net.dorsara.brivaro.ui.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import net.dorsara.brivaro.ui.ViewDelegate
import net.dorsara.brivaro.ui.observe
import unnamed.ApiError
import unnamed.ErrorDialog

abstract class ViewDelegateActivity : BaseActivity(), ViewDelegate {

    protected abstract val viewBinding: ViewBinding

    override fun onError(apiError: ApiError?, errorDialog: ErrorDialog?) {
        if (apiError != null) {
            showError(apiError, errorDialog)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        onPrepare()
        setupToolbar(isFeatureEnabled, titleText)
        initAddressForm(savedInstanceState)
        observeViewModel()
        initViews(savedInstanceState)
    }

    open fun onPrepare() {
    }

    open fun observeViewModel() {
        viewModel.events().observe(this::lifecycle, ::onEventReceived)
    }
}
