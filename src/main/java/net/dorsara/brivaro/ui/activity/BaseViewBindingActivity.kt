/*
 * Base screen that sets its view binding's root as content and then runs a fixed setup order on
 * create: prepare, toolbar, address form, view-model events, then views. Null errors are ignored,
 * and all others go to showError.
 */
package net.dorsara.brivaro.ui.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import net.dorsara.brivaro.ui.ScreenContract
import net.dorsara.brivaro.ui.broadcast.BroadcastEvents
import net.dorsara.brivaro.ui.observe
import unnamed.ApiError
import unnamed.ErrorDialog

/** The screens name this base under both names. */
typealias ScreenHelperActivity = BaseViewBindingActivity

abstract class BaseViewBindingActivity : BaseActivity(), ScreenContract,
    BroadcastEvents.ConnectivityListener {

    abstract val viewBinding: ViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)

        // Runs before setupToolbar, so work done in onPrepare happens before isFeatureEnabled and
        // titleText are read.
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

    override fun onError(apiError: ApiError?, errorDialog: ErrorDialog?) {
        if (apiError != null) {
            showError(apiError, errorDialog)
        }
    }

    override fun onRetryClicked() {
        // Runs the ScreenContract default first, and only then dismisses the error snackbar.
        super<ScreenContract>.onRetryClicked()
        dismissErrorSnackbar()
    }
}
